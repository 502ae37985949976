/*
 * Feedback menu entry that opens a WebViewScreen. Its URL is read from the config key
 * VBN_URL_SERVICES and resolved by UrlFactory against the activity.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import haf.Screen
import haf.UrlFactory
import haf.WebViewScreen

object VBNFeedback : DefaultStackNavigationAction(
    "vbn.feedback",
    R.string.haf_vbn_nav_title_feedback,
    R.drawable.haf_vbn_menu_feedback
) {
    override fun createScreen(activity: FragmentActivity): Screen {
        val feedbackUrl = MainConfig.instance.getString("VBN_URL_SERVICES", "")
        val url = UrlFactory.resolve(activity, feedbackUrl)
        val args = Bundle()
        // The URL reaches the screen only through its arguments bundle, which is attached before
        // the screen is returned.
        args.putString("de.talnolor.framework.WebViewScreen.URL", url)
        val webViewScreen = WebViewScreen()
        webViewScreen.arguments = args
        return webViewScreen
    }
}
