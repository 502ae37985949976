/*
 * Opens the FAQ as a web view screen. The address from the URL_FAQ setting is passed through
 * UrlParamBuilder. It is then handed, together with the FAQ title and the tracking key faq, to a
 * new WebViewFragment as arguments.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.AppSettings
import app.core.ScreenFragment
import app.core.UrlParamBuilder
import app.core.WebViewFragment

object Faq : StackNavigationAction(
    "faq", R.string.haf_nav_title_faq, R.drawable.haf_menu_info, "faq"
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment {
        // The address is built anew each time the screen is created, so settings changes apply on
        // the next open.
        val url = UrlParamBuilder
            .build(activity, AppSettings.instance.getString("URL_FAQ", ""))

        val faqBundle = Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", url)
            putString(
                "de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_faq)
            )
            putString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", "faq")
        }

        return WebViewFragment().apply {
            arguments = faqBundle
        }
    }
}
