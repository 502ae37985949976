/*
 * Stack navigation entry for the home screen. Each call builds a new HomeFragment, registered with
 * the tag home and the key homescreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.HomeFragment
import app.core.ScreenFragment

object Home : StackNavigationAction(
    "home", R.string.haf_nav_title_home, R.drawable.haf_menu_home, "homescreen"
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = HomeFragment()
}
