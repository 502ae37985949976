/*
 * Stack menu entry that shows the support page in a WebViewFragment. The URL and title go to the
 * fragment as arguments.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.AppSettings
import app.core.MenuActionFragment
import app.core.UrlParamBuilder
import app.core.WebViewFragment

object MSPSupport :
    StackNavigationAction("msp_support", R.string.haf_nav_title_msp_support, R.drawable.haf_menu_info) {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        // "&view=SIDEDRAWER" is appended before UrlParamBuilder runs. If URL_SUPPORT is unset, the
        // input is just that suffix.
        val url = UrlParamBuilder.build(
            activity, AppSettings.instance.getString("URL_SUPPORT", "") +
                    "&view=SIDEDRAWER"
        )
        // The title is the same string resource that names this menu entry.
        val arguments = Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", url)
            putString(
                "de.talnolor.framework.WebViewScreen.TITLE",
                activity.resources.getString(R.string.haf_nav_title_msp_support)
            )
        }
        return WebViewFragment().apply {
            this.arguments = arguments
        }
    }
}
