/*
 * Opens a line network overview screen on the navigation stack. The screen is configured by a
 * group prefix read from app settings under groupFilterKey and by the showGroupKey flag.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.core.AppSettings
import app.core.LineNetworkOverviewScreen
import app.core.ScreenFragment

open class BaseNetworkMapAction(
    tag: String, @StringRes title: Int, @DrawableRes icon: Int, key: String? = null,
    private val groupFilterKey: String, private val showGroupKey: Boolean
) : StackNavigationAction(tag, title, icon, key) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment {
        // The prefix is read on every screen creation, so a settings change applies the next time.
        // A missing key yields null, which is passed on as the prefix.
        val groupFilter = AppSettings.instance.getString(groupFilterKey, null)
        return LineNetworkOverviewScreen().apply {
            arguments = bundleOf(
                "EXTRA_GROUP_PREFIX" to groupFilter, "EXTRA_SHOW_GROUPKEY" to showGroupKey
            )
        }
    }
}
