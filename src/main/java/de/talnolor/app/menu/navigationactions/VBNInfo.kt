/*
 * Imprint menu entry that opens a WebViewScreen. Its URL and title come from string resources, and
 * the arguments bundle also carries a dark-mode flag and the tracking key "imprint".
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import haf.Screen
import haf.WebViewScreen

object VBNInfo : DefaultStackNavigationAction(
    "vbn.info",
    R.string.haf_nav_title_imprint,
    R.drawable.haf_menu_impressum
) {

    override fun createScreen(activity: FragmentActivity): Screen {
        val url = activity.getString(R.string.haf_vbn_info_url)
        val args = Bundle()
        args.putString("de.talnolor.framework.WebViewScreen.URL", url)
        // The title uses the same string resource as this entry's menu title, so both show the
        // same text.
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", activity.getString(R.string.haf_nav_title_imprint))
        args.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)
        args.putString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", "imprint")
        val webViewScreen = WebViewScreen()
        webViewScreen.arguments = args
        return webViewScreen
    }
}
