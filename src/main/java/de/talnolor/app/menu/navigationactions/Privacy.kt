/*
 * Stack menu entry that shows the privacy page in a WebViewFragment. URL, title and a dark mode
 * flag go to the fragment as arguments.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.UrlParamBuilder
import app.core.WebViewFragment

object Privacy : StackNavigationAction(
    "privacy",
    R.string.haf_nav_title_privacy,
    R.drawable.haf_menu_privacy,
    "privacy"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): WebViewFragment {
        // The URL comes from a string resource rather than AppSettings, but it still passes
        // through UrlParamBuilder.
        val extraUrl = UrlParamBuilder.build(
            activity,
            activity.resources.getString(R.string.haf_privacy_link_url)
        )
        val arguments = Bundle().apply {
            putString(
                "de.talnolor.framework.WebViewScreen.URL",
                extraUrl
            )
            putString(
                "de.talnolor.framework.WebViewScreen.TITLE",
                activity.resources.getString(R.string.haf_nav_title_privacy)
            )
            // Of the web view entries here, only this one sets the dark mode flag.
            putBoolean(
                "de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE",
                true
            )
        }

        return WebViewFragment().apply {
            this.arguments = arguments
        }
    }

}
