package app.core

import android.os.Bundle
import android.view.View
import haf.WebViewScreen

/** Missing class, written from its callers: opens the station information page (VBN_URL_STATIONINFO) of a stop. */
class StationInfoButtonListener(private val screen: ScreenFragment, private val stationNumber: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = AppSettings.instance.getString("VBN_URL_STATIONINFO", "") + stationNumber
        val webViewScreen = WebViewScreen()
        webViewScreen.arguments = Bundle().apply { putString("de.talnolor.framework.WebViewScreen.URL", url) }
        FragmentNavigation.of(screen).show(webViewScreen, 7)
    }
}
