package de.talnolor.tariff

import android.os.Bundle
import app.core.WebViewFragment

/** The web page of a tariff's info (an embedded URL link), titled with the tariff's name. */
class TariffInfoWebviewFragment : WebViewFragment() {

    companion object {
        @JvmStatic
        fun newInstance(url: String, tariffDefinition: TariffDefinition): TariffInfoWebviewFragment {
            return TariffInfoWebviewFragment().apply {
                arguments = Bundle().apply {
                    putString(WebViewFragment.URL, url)
                    putString(WebViewFragment.TITLE, tariffDefinition.nameText)
                    putBoolean(WebViewFragment.CALL_EXTERNAL_BROWSER, true)
                }
            }
        }
    }
}
