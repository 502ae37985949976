/*
 * Bridges a WebView ticketing page to native code: every @JavascriptInterface method here can be
 * called from page script, and Android runs those calls on a background thread rather than the UI
 * thread. Simple getters answer at once from constructor values. Longer work runs in lifecycle
 * coroutines. Payment results go back to the page as a script string,
 * "window.CallbackHandler.callCallback(...)", which is handed to callbackListener on the UI
 * thread. Tickets go into EntitlementRepository and are then synchronized through one lazily
 * created EntitlementSynchronizer. The page-writable key/value store is also shared by all calls
 * on this instance.
 */
package app.core

import android.util.Base64
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.MyCalendar
import de.talnolor.data.TariffProductDataModel
import de.talnolor.data.TariffFareEntity
import de.talnolor.data.TariffLocationDataModel
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementType
import de.talnolor.hci.model.HCIBookingResult
import de.talnolor.proguard.Keep
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.EosDataRequestHelper
import de.talnolor.ticketing.web.TicketAuthenticationHelper
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils

import org.json.JSONException
import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

/**
 * JavaScript interface for the web ticketing pages.
 */
class TicketJavaScriptInterface(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity,
    private val talnolorViewNavigation: ViewNavigation,
    private val shopContext: String?,
    private val reconstructionKey: String?,
    private val locationId: String?,
    private val tariffResultAdditionalData: String?,
    private val provider: String?,
    private val authenticators: Map<String, TicketAuthenticationHelper>,
    private val eosRequestHelper: EosDataRequestHelper?,
    private val callbackListener: ContinuationResult<String>
) {

    /**
     * Backs getValue and putValue, so values the page stores survive across its calls only for as
     * long as this interface instance lives.
     */
    private val ticketValues = TicketValueStore()
    /**
     * Lazy, so the synchronizer is built only on the first sync or showEntitlement call. Every
     * later call then reuses that same instance.
     */
    private val sessionLoader = lazy { EntitlementSynchronizer(activity) }

    /**
     * launchWhenStarted holds the dialog back until the activity is at least STARTED, so a call
     * made while the activity is in the background waits instead of building a dialog then.
     */
    @JavascriptInterface
    @Keep
    fun showDialog(title: String?, message: String?, buttonTitle: String?) = activity.lifecycleScope.launchWhenStarted {
        AlertDialog.Builder(activity).apply {
            setTitle(title)
            setMessage(message)
            // With a null listener, the positive button just dismisses the dialog.
            setPositiveButton(buttonTitle, null)
        }.setCancelable(true).show()
    }

    @JavascriptInterface
    @Keep
    fun testPaymentAvailable(paymentServiceKey: String?, testPayload: String?) {
        // If either argument is null the method returns without calling back, so the page's
        // callback for this key never fires.
        if (paymentServiceKey == null || testPayload == null) return
        // The boolean is concatenated as a script literal, so an unavailable service produces a
        // call whose second argument is the bare word false.
        val callback = ContinuationResult<Boolean> {
            // The result may arrive on the bridge thread or in a coroutine, so it is moved to the
            // UI thread before the script reaches callbackListener.
            AppUtils.runOnUiThread {
                val js = "window.CallbackHandler.callCallback(" +
                        StringUtils2.quote(paymentServiceKey) + "," +
                        it +
                        ");"
                callbackListener.onResult(js)
            }
        }
        // Takes the first registered service whose key matches. If none matches, false is reported
        // right away; otherwise the test waits until the lifecycle is STARTED.
        StabilityRegistry.paymentServices.find { it.paymentServiceKey == paymentServiceKey }?.let { paymentService ->
            lifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                callback.onResult(paymentService.testPaymentAvailable(testPayload))
            }
        } ?: callback.onResult(false)
    }

    @JavascriptInterface
    @Keep
    fun pay(referenceKey: String?, paymentServiceKey: String?, payload: String?) {
        // All three arguments are required. If any is null, nothing runs and the page gets no
        // callback.
        if (referenceKey != null && paymentServiceKey != null && payload != null) {
            val activity = activity
            // The callback key gets a "buy_" prefix, so reference key "42" is reported as
            // "buy_42", followed by the success flag and the failure message (null on success).
            val callback = ContinuationResult<Result<Any?>> { result ->
                AppUtils.runOnUiThread {
                    val js = "window.CallbackHandler.callCallback(" +
                            StringUtils2.quote("buy_" + referenceKey) + "," +
                            result.isSuccess + "," +
                            StringUtils2.quote(result.exceptionOrNull()?.message) +
                            ");"
                    callbackListener.onResult(js)
                }
            }
            val lifecycle = lifecycleOwner
            val paymentService = StabilityRegistry.paymentServices.find { it.paymentServiceKey == paymentServiceKey }

            // The job is only started when a service matches, and PaymentPayCoroutine receives the
            // callback; this method reports a result itself only when no service exists.
            val coroutine = paymentService?.let {
                lifecycle.lifecycle.coroutineScope
                        .launchWhenStarted(PaymentPayCoroutine(callback, it, activity, referenceKey, payload))
            }

            if (coroutine == null) {
                // An unknown payment key becomes a failed Result whose message "unsupported
                // payment type" reaches the page.
                callback.onResult(Result.failure(RuntimeException("unsupported payment type")))
                return
            }
        }
    }

    @JavascriptInterface
    @Keep
    fun getLocationId(): String? {
        return locationId
    }

    @JavascriptInterface
    @Keep
    fun fetchTicket(
            token: String?,
            version: String?,
            id: String,
            name: String,
            info: String,
            price: String,
            timeBought: String,
            timeValidStart: String,
            timeValidEnd: String
    ) {
        // Times that are missing or cannot be parsed become 0.
        val timeBoughtMillis = parseTimeMillis(timeBought)
        val timeValidFromMillis = parseTimeMillis(timeValidStart)
        val timeValidToMillis = parseTimeMillis(timeValidEnd)

        // The token is stored as the load URL, and the meta starts in LOADING state before any
        // ticket content exists.
        val entitlementMeta = EntitlementMeta(id, name = name, info = info, price = price, loadURL = token, loadingState = LoadingState.LOADING, purchasedAt = timeBoughtMillis, validFrom = timeValidFromMillis, validUntil = timeValidToMillis)

        lifecycleOwner.lifecycleScope.launch {
            try {
                // Saving the meta may throw IllegalArgumentException. That is swallowed so the
                // fetch below still runs.
                EntitlementRepository.instance.addEntitlementMeta(entitlementMeta)
            } catch (e: IllegalArgumentException) {
                // ignored, the ticket is loaded anyway
            }
            // If the fetch returns null, nothing more is stored and no sync starts, so only the
            // meta added above is left in the repository.
            val entitlement = TicketFetcherFactory.fetch(activity, entitlementMeta)

            if (entitlement != null) {
                EntitlementRepository.instance.addEntitlement(entitlement)
                // Starts the sync in its own coroutine; this one does not wait for it.
                syncEntitlements()
            }
        }
    }

    @JavascriptInterface
    @Keep
    fun showTicketList() {
        // The native list replaces the current screen. On the web path, if no navigator is
        // registered, nothing happens at all, not even goBack.
        if (TicketListConfig.isNativeTicketListEnabled()) {
            talnolorViewNavigation.goBack()
            talnolorViewNavigation.showScreen(TicketListScreen(), TicketWeb, 12)
        } else {
            ServiceLocator.find(WebTicketListNavigator::class.java)?.let {
                talnolorViewNavigation.goBack()
                it.open()
            }
        }
    }

    @JavascriptInterface
    @Keep
    fun syncEntitlements() {
        // Each call launches a separate coroutine, so overlapping calls run synchronizeAll
        // concurrently on the one shared synchronizer.
        lifecycleOwner.lifecycleScope.launch {
            sessionLoader.value.synchronizeAll()
        }
    }

    @JavascriptInterface
    @Keep
    fun setTicket(
            mimetype: String?,
            ticket: String?,
            id: String,
            name: String,
            info: String,
            price: String,
            timeBought: String,
            timeValidStart: String,
            timeValidEnd: String
    ) {
        // Only the HTML mimetype is accepted, in any letter case; a null or other mimetype is
        // ignored without a callback.
        if (!"HTML".equals(mimetype, ignoreCase = true)) {
            return
        }

        lifecycleOwner.lifecycleScope.launch {
            val purchased = parseTimeMillis(timeBought)
            val validFrom = parseTimeMillis(timeValidStart)
            val validTo = parseTimeMillis(timeValidEnd)

            val meta = EntitlementMeta(
                id,
                name = name,
                info = info,
                price = price,
                validFrom = validFrom,
                validUntil = validTo,
                purchasedAt = purchased,
                entitlementObjectType = EntitlementType.HTML,
                loadingState = LoadingState.LOADED
            )
            // A null ticket still stores an entitlement marked LOADED, just without content.
            EntitlementRepository.instance.addEntitlement(if (ticket != null) Entitlement(meta, ticket) else Entitlement(meta))
            syncEntitlements()
        }
    }

    @JavascriptInterface
    @Keep
    fun getShopContext(): String? {
        return shopContext
    }

    @JavascriptInterface
    @Keep
    fun getValue(k: String?): String? {
        // Unknown keys give null.
        return ticketValues.values[k]
    }

    @JavascriptInterface
    @Keep
    fun putValue(k: String?, v: String?) {
        // Null keys or values are dropped, so a null value cannot be stored; an existing key is
        // overwritten.
        if (k != null && v != null) {
            ticketValues.values[k] = v
        }
    }

    @JavascriptInterface
    @Keep
    fun getReconstructionKey(): String? {
        return reconstructionKey
    }

    @JavascriptInterface
    @Keep
    fun getTariffResultAdditionalData(): String? {
        return tariffResultAdditionalData
    }

    @JavascriptInterface
    @Keep
    fun getProperty(key: String?): String? {
        // Lookup is passed straight to the app-wide MainConfig.
        return MainConfig.instance.getProperty(key)
    }

    @JavascriptInterface
    @Keep
    fun close() {
        talnolorViewNavigation.goBack()
    }

    @JavascriptInterface
    @Keep
    fun getProvider(): String? {
        return provider
    }

    @JavascriptInterface
    @Keep
    fun requestAuthCode(provider: String, kapplication: String?, showLogin: Boolean) {
        // An unknown provider, or a null kapplication, turns the call into a no-op. Any token goes
        // through the authenticator, not through a return value here.
        val authenticator = authenticators[provider] ?: return
        authenticator.requestToken(kapplication ?: return, showLogin)
    }

    @JavascriptInterface
    @Keep
    fun requestData(token: String?, request: String?): String? {
        // Runs synchronously on the bridge thread and returns null when no request helper was
        // supplied.
        return eosRequestHelper?.requestData(token, request)
    }

    @JavascriptInterface
    @Keep
    fun showEntitlement(token: String?) {
        // Runs on Main because it changes navigation and shows dialogs.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            talnolorViewNavigation.goBack()
            talnolorViewNavigation.selectNavigationAction(TicketWeb, true)

            // The indeterminate progress dialog stays up while synchronizeAll suspends, so the
            // token is looked up only after local entitlements are refreshed.
            val progressDialog = AlertDialog.Builder(activity).setView(R.layout.haf_view_progress_indeterminate).create()
            progressDialog.show()
            sessionLoader.value.synchronizeAll()
            progressDialog.dismiss()

            // A toast with the token is shown both when the token is null and when
            // TicketFetcherFactory.show cannot display it.
            if (token == null || TicketFetcherFactory.show(activity, token).not()) {
                UiUtils.showToast(activity, activity.getString(R.string.haf_tariff_show_entitlement_error, token))
            }
        }
    }

    @JavascriptInterface
    @Keep
    fun showConnectionDetails(reconKey: String) {
        // Deferred until the lifecycle is STARTED, like the dialog and payment calls.
        lifecycleOwner.lifecycle.coroutineScope.launchWhenStarted(ConnectionDetailsCoroutine(reconKey, activity, talnolorViewNavigation))
    }

    @JavascriptInterface
    @Keep
    fun trackEvent(event: String?, params: String?) {
        if (event != null) {
            // Malformed params JSON does not stop tracking; parseParams then supplies an empty
            // map.
            Webbug.trackExternalEvent("webticketing", event, parseParams(params))
        }
    }

    @JavascriptInterface
    @Keep
    fun trackScreen(screenViewPage: String?, params: String?) {
        if (screenViewPage != null) {
            val paramArray = parseParams(params)

            val trackingTemplate = "webticketing"
            Webbug.trackExternalScreen(activity, trackingTemplate, screenViewPage, paramArray)
        }
    }

    @JavascriptInterface
    @Keep
    fun showTicketProductScreen(type: String?, parameters: String?): Boolean {
        // The two-argument form means the "relation" version.
        return showTicketProductScreen(type, parameters, "relation")
    }

    @JavascriptInterface
    @Keep
    fun showTicketProductScreen(type: String?, parameters: String?, version: String?): Boolean {
        // Returns false when no TicketEosConnector is registered, the version is null or unknown,
        // or no model can be built.
        val connector = ServiceLocator.find(TicketEosConnector::class.java)
        if (connector != null && version != null) {
            val tariffDataModel = when (version) {
                "relation" -> {
                    if (type != null && parameters != null) {
                        // The type string becomes the single start-location fare entity and
                        // parameters the single destination one. The service name comes from
                        // "EOS_SERVICE", or "talnolor" when that is unset.
                        TariffProductDataModel(TalnolorDataTypes.TicketingLibraryType.EOS, destinationLocation = TariffLocationDataModel(TariffFareEntity(mutableListOf(parameters))), startLocation = TariffLocationDataModel(TariffFareEntity(mutableListOf(type))), service = AppConfig.instance.getString("EOS_SERVICE", "talnolor"))
                    } else {
                        null
                    }
                }
                "product" -> {
                    if (type == null || parameters == null) {
                        null
                    } else {
                        try {
                            // In "product" mode, type holds booking-result JSON and parameters
                            // holds Base64 text decoded as UTF-8.
                            val tariffResult = BookingResultMapper.toTariffBookingResult(
                                    hciJson.decodeFromString(HCIBookingResult.serializer(), type))
                            val tariffContent = Base64.decode(parameters, Base64.DEFAULT).toString(Charsets.UTF_8)

                            TariffProductModelFactory.create(tariffResult, tariffContent, null, null)
                        } catch (e: SerializationException) {
                            // Undecodable JSON, and bad Base64 (which Base64.decode reports as
                            // IllegalArgumentException), both yield null and so a false return.
                            null
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                }
                else -> return false
            }

            return if (tariffDataModel != null) {
                // Returns true once the connector is asked to show the product; the outcome of
                // showProduct is not checked.
                connector.showProduct(activity, TariffProductDataAdapter(tariffDataModel), false)
                true
            } else {
                false
            }
        }
        return false
    }

    companion object {
        /**
         * Parses the given JSON string into a map of parameters
         *
         * @param parametersStr A string containing JSON-formatted parameters
         * @return A mapping of the parameters in the JSONObject
         */
        private fun parseParams(parametersStr: String?): HashMap<String, String> {
            // Every value is read with getString, so {"a":1} maps to "a" to "1". Unparseable input
            // leaves the map empty.
            val retval = HashMap<String, String>()

            if (parametersStr != null) {
                try {
                    val jsonObject = JSONObject(parametersStr)
                    val firstIter: Iterator<*> = jsonObject.keys()
                    while (firstIter.hasNext()) {
                        val key = firstIter.next() as String
                        val value = jsonObject.getString(key)
                        retval[key] = value
                    }
                } catch (e: JSONException) {
                    "illegal params: $parametersStr"
                }

            }

            return retval
        }

        /**
         * Parses an iso8601-encoded date into milliseconds.
         * Removes "Z" before parsing.
         * If the given string is not parseable, it will return 0
         * @param s an iso8601-capable time value (maybe with trailing Z)
         * @return a long representing milliseconds since 1970
         */
        private fun parseTimeMillis(s: String?): Long = try {
            // Removes every "Z" in the string, not only a trailing one. Null input fails at the
            // non-null assertion, and like any other failure it yields 0.
            MyCalendar.fromIso8601(s!!.replace("Z", "")).getTimeInMillis()
        } catch (e: Exception) {
            0
        }

    }
}
