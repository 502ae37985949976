/*
 * Stack navigation entry that opens a new QuickInputFragment under the favorites tag, with the
 * favorites title and icon and no key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.QuickInputFragment
import app.core.ScreenFragment

object Favorites : StackNavigationAction(
    "favorites", R.string.haf_nav_title_favorites, R.drawable.haf_menu_favorites
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = QuickInputFragment()
}
