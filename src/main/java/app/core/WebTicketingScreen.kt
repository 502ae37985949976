package app.core

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper
import de.talnolor.ticketing.web.TicketAuthenticationHelper

/** The web shop's screen under the names its callers use. */
typealias TicketWebScreen = WebTicketingScreen
typealias WebTicketShopFragment = WebTicketingScreen

/**
 * The web shop's screen: its page (the TICKETING_WEB_SHOP_URL shop when no URL is given), with
 * the shop context, reconstruction key, location id, tariff result data and provider of the
 * tariff the shop opens with in its arguments, which its JavaScript interface ("TicketApp")
 * hands to the page; the page signs in, pays and hands bought tickets over through it.
 */
class WebTicketingScreen : WebViewFragment() {
    private val authenticators = HashMap<String, TicketAuthenticationHelper>()

    override fun onAttach(context: Context) {
        if (arguments == null) {
            val shopUrl = UrlParamBuilder.build(context, AppSettings.instance.getString("TICKETING_WEB_SHOP_URL", ""))
            arguments = Bundle().apply {
                putString(WebViewFragment.URL, shopUrl)
                putBoolean(WebViewFragment.CALL_EXTERNAL_BROWSER, true)
            }
        }
        super.onAttach(context)
    }

    override fun onWebViewCreated(web: WebView) {
        val args = requireArguments()
        val activity = requireActivity()
        authenticators.getOrPut("openid") { OpenidTicketAuthenticationHelper(activity, this).apply { register() } }
        web.addJavascriptInterface(TicketJavaScriptInterface(this, activity, FragmentNavigation.getViewNavigation(this),
            args.getString(SHOP_CONTEXT), args.getString(RECONSTRUCTION_KEY), args.getString(LOCATION_ID),
            args.getString(TARIFF_RESULT_ADDITIONAL_DATA), args.getString(PROVIDER), authenticators, null,
            ContinuationResult { script -> webView?.evaluateJavascript(script, null) }), "TicketApp")
    }

    /** Hands the outcome of a sign-in request ("token", "no_user", "error") and the token to the page's callback. */
    fun track(provider: String, callbackName: String, result: String, token: String?) {
        webView?.evaluateJavascript("window.CallbackHandler.callCallback(" + StringUtils2.quote(callbackName) + "," +
                ("token" == result) + "," + StringUtils2.quote(token) + ");", null)
    }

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
