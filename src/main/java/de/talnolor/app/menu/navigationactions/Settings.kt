/*
 * Stack menu entry, also a MoreScreenAction, whose screen is a new SettingsFragment each time
 * createScreen runs.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.SettingsFragment

object Settings : StackNavigationAction("settings", R.string.haf_nav_title_settings, R.drawable.haf_menu_settings, "settings"), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): SettingsFragment {
        return SettingsFragment()
    }
}
