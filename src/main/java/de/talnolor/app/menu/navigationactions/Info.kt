/*
 * Imprint entry that is also a MoreScreenAction. Its screen is the web view that
 * AppInfoUtils.createWebview builds for the given activity.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.AppInfoUtils
import app.core.ScreenFragment

object Info : StackNavigationAction(
    "info", R.string.haf_nav_title_imprint, R.drawable.haf_menu_impressum, "info"
), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): ScreenFragment =
        AppInfoUtils.createWebview(activity)
}
