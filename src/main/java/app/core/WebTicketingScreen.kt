package app.core

import android.os.Bundle

/**
 * The web shop's screen: its page, with the shop context, reconstruction key, location id, tariff
 * result data and provider of the tariff the shop opens with (the values the shop's JavaScript
 * interface hands to the page) kept in its arguments.
 */
class WebTicketingScreen : WebViewFragment() {

    companion object {
        const val SHOP_CONTEXT = "de.talnolor.ticketing.web.SHOP_CONTEXT"
        const val RECONSTRUCTION_KEY = "de.talnolor.ticketing.web.RECONSTRUCTION_KEY"
        const val LOCATION_ID = "de.talnolor.ticketing.web.LOCATION_ID"
        const val TARIFF_RESULT_ADDITIONAL_DATA = "de.talnolor.ticketing.web.TARIFF_RESULT_ADDITIONAL_DATA"
        const val PROVIDER = "de.talnolor.ticketing.web.PROVIDER"
        const val FROM_TARIFF = "de.talnolor.ticketing.web.FROM_TARIFF"

        @JvmStatic
        fun createInstance(
            url: String, shopContext: String?, reconstructionKey: String?, locationId: String?,
            tariffResultAdditionalData: String?, provider: String?, fromTariff: Boolean
        ): WebTicketingScreen {
            return WebTicketingScreen().apply {
                arguments = Bundle().apply {
                    putString(WebViewFragment.URL, url)
                    putBoolean(WebViewFragment.CALL_EXTERNAL_BROWSER, true)
                    putString(SHOP_CONTEXT, shopContext)
                    putString(RECONSTRUCTION_KEY, reconstructionKey)
                    putString(LOCATION_ID, locationId)
                    putString(TARIFF_RESULT_ADDITIONAL_DATA, tariffResultAdditionalData)
                    putString(PROVIDER, provider)
                    putBoolean(FROM_TARIFF, fromTariff)
                }
            }
        }
    }
}
