/*
 * Stack menu entry that shows the page from the INFO_URL setting. It uses LinePushWebFactory when
 * ENABLE_LINE_PUSH is on, and a plain WebViewFragment otherwise.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.AppSettings
import app.core.LinePushWebFactory
import app.core.MenuActionFragment
import app.core.UrlParamBuilder
import app.core.WebViewFragment

object OnTime :
    StackNavigationAction("ontime", R.string.haf_nav_title_ontime, R.drawable.haf_menu_ontime, "ontime") {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        // An unset INFO_URL becomes an empty string. In both branches it still goes through
        // UrlParamBuilder.
        val urlSetting = AppSettings.instance.getString("INFO_URL", "")

        // The flag defaults to false, so the plain web view is used unless the setting is present
        // and true.
        return if (AppSettings.instance.getBoolean("ENABLE_LINE_PUSH", false)) {
            // The factory result is forced non-null, so a null return throws here.
            LinePushWebFactory.create(
                UrlParamBuilder.build(activity, urlSetting),
                activity.getString(R.string.haf_nav_title_ontime),
                null
            )!!
        } else {
            val url = UrlParamBuilder.build(activity, urlSetting)
            val arguments = Bundle().also {
                it.putString("de.talnolor.framework.WebViewScreen.URL", url)
                // The title here is the traffic situation string, not the ontime title used in the
                // line push branch.
                it.putString(
                    "de.talnolor.framework.WebViewScreen.TITLE",
                    activity.getString(R.string.haf_traffic_situation)
                )
                // Only this branch asks for a refresh button.
                it.putBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", true)
            }
            WebViewFragment().apply {
                this.arguments = arguments
            }
        }
    }

}
