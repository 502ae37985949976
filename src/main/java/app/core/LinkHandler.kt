/*
 * Turns tariff content objects into ExternalLink values and opens those links according to their
 * type. buildLink Base64-decodes the content and picks a link type from the content type, library
 * availability and settings. When the primary content can't be used, it walks the alternative
 * contents recursively; toExternalLink is its null-checking entry point. openLink dispatches on
 * the link type to an app, a browser, a web view, a tariff screen, a ticketing library or a web
 * shop, tracks each attempt through trackOpen, and reports whether anything opened. When
 * shouldNavigateAway is set, the current view is dismissed as the new target opens.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ContentObject
import de.talnolor.data.ExternalContentObject
import de.talnolor.data.TariffData
import de.talnolor.data.TariffProductDataModel
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoWebviewFragment
import de.talnolor.tariff.TariffListFragment
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.WebshopExpandedOfferProperties
import de.talnolor.ticketing.web.WebshopExpandedShopContext
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.IntentUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.UiUtils
import de.talnolor.utils.putLocation
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object LinkHandler {

    /**
     * A null object or null content gives an empty ExternalLink, so the caller gets a non-null
     * link in every case.
     */
    fun toExternalLink(externalContentObject: ExternalContentObject?, data: TariffData?): ExternalLink {
        return if (externalContentObject?.content != null) {
            buildLink(externalContentObject.content, externalContentObject, data)
        } else ExternalLink()
    }

    /**
     * Text, icon and provider of the link come from exco. Any branch that doesn't return falls
     * through to the alternative search at the end. An unusable primary content is therefore
     * replaced by the first usable entry of exco.contentAlt, and an empty ExternalLink is returned
     * once none remain.
     */
    fun buildLink(contentObject: ContentObject, exco: ExternalContentObject, data: TariffData?): ExternalLink {
        // Content that can't be decoded becomes an empty string instead of an error. Flag 0 means
        // the default Base64 options, and the bytes are read with the platform default charset.
        var content: String = try {
            String(Base64.decode(contentObject.content, 0))
        } catch (e: Exception) {
            ""
        }

        val type = contentObject.type

        if (type != null) {

            // For library-shop tariffs, TARIFF_WITH_LIB is turned into TARIFF_WITH_EOS_MOBILE_SHOP
            // once a connector and shop data exist, while mobile-shop types keep their own type.
            if (type.isEosMobileShopTariff() || ContentLinkType.TARIFF_WITH_LIB == type) {

                // The second registry check runs only when this condition is false. If this
                // condition holds but the connector or the shop data is missing, neither branch
                // returns and the alternatives are tried instead.
                if (LibraryRegistry.isAvailable(3) && data != null) {
                    val eosConnector = LibraryRegistry.getLibrary(TicketEosConnector::class.java)
                    val shopData = data.getTicketShopData(content, type)
                    if (eosConnector != null && shopData != null) {

                        val finalType = if (type.isEosMobileShopTariff()) {
                            type
                        } else {
                            ContentLinkType.TARIFF_WITH_EOS_MOBILE_SHOP
                        }

                        val externalLink = ExternalLink(exco.text, exco.iconName, finalType, content)
                        externalLink.provider = exco.provider
                        // The tariff definition ties together the link, the shop data and the
                        // reconstruction key of data; openLink later reads it back as
                        // tariffDefinition to start the shop.
                        externalLink.tariffDefinition = TariffDefinition(externalLink, shopData, data.tariffReconstructionKey)

                        return externalLink
                    }
                } else if (LibraryRegistry.isAvailable(2)) {
                    val fallbackConnector = LibraryRegistry.getLibrary(FallbackConnector::class.java)

                    if (fallbackConnector != null) {
                        fallbackConnector.prepare()

                        if (TypeMatcher.matches(3, 1)) {
                            fallbackConnector.finish()
                        }
                        fallbackConnector.prepare()
                        // Only this match produces a link; otherwise the branch falls through to
                        // the alternatives.
                        if (TypeMatcher.matches(3, 3)) {
                            return ExternalLink(exco.text, exco.iconName, ContentLinkType.TARIFF_WITH_BYTEMARK, content)
                        }
                    }
                }
            } else if (ContentLinkType.TARIFF_WITH_WEB == type && (TicketingFeatures.isEnabled() || AppSettings.instance.getProviderUrls().containsKey(exco.provider))) {
                // Web tariffs qualify only when ticketing is enabled or exco.provider has its own
                // shop URL. Without tariff data, the reconstruction key stays null.
                var reconstructionKey: String? = null
                if (data != null) {
                    reconstructionKey = data.tariffReconstructionKey
                }

                return ExternalLink(exco.text, exco.iconName, ContentLinkType.TARIFF_WITH_WEB, content, exco.provider,
                    reconstructionKey
                )
            } else if (ContentLinkType.URL_APP == type) {
                // The app link is returned even when no alternative exists. Its alternative is
                // built from the first entry of contentAlt, with the remaining entries as that
                // build's own fallbacks: alternatives [A, B] yield a link for A, or, if A can't be
                // built, a link for B.
                val link = ExternalLink(exco.text, exco.iconName, type, content, exco.provider)

                val alternateExco = exco.copy()
                // copy() holds its own (mutable) list of alternatives
                @Suppress("UNCHECKED_CAST")
                val contentAlt = alternateExco.contentAlt as MutableList<ContentObject>

                // if no app (external) was found, there may be a fallback action if urlApp is not supported
                if (contentAlt.size > 0) {
                    link.urlAppAlternativeExternalLink = buildLink(contentAlt.removeAt(0), alternateExco, data)
                }
                return link
            } else if (contentObject.type == ContentLinkType.URL_EXT
                    || contentObject.type == ContentLinkType.URL_UNIVERSAL
                    || contentObject.type == ContentLinkType.URL_INT_EMBEDDED
                    || contentObject.type == ContentLinkType.URL_INT_OVERLAY
                    || contentObject.type == ContentLinkType.URL_INT
                    || contentObject.type == ContentLinkType.APP_CTX
                    || contentObject.type == ContentLinkType.TARIFF_XBOOK
                    || contentObject.type == ContentLinkType.POST_REQUEST
                    || contentObject.type == ContentLinkType.WITHOUT_CONTENT && exco.contentAlt.size == 0
            ) {
                // These types are taken as they are, with the provider. Because && binds tighter
                // than ||, WITHOUT_CONTENT qualifies only when exco has no alternatives; otherwise
                // the alternatives are tried first.
                return ExternalLink(exco.text, exco.iconName, contentObject.type, content, exco.provider)
            }
        }

        // no link could be built from this content, so try the next alternative content
        if (exco.contentAlt.size > 0) {
            // Each step removes the head of the list that is passed on, so the next call sees a
            // list one entry shorter and the recursion ends. With two alternatives that both fail,
            // three calls run before an empty ExternalLink is returned.
            val alternateExco = exco.copy()
            return buildLink((alternateExco.contentAlt as MutableList<ContentObject>).removeAt(0), alternateExco, data)
        }

        return ExternalLink()
    }

    /**
     * Types not listed here, such as WITHOUT_CONTENT, give false.
     */
    fun isOpenableType(type: ContentLinkType): Boolean {
        // you can add here a new supported type
        return type.isEosMobileShopTariff()
            || type == ContentLinkType.TARIFF_WITH_WEB
            || type == ContentLinkType.TARIFF_WITH_BYTEMARK
            || type == ContentLinkType.URL_EXT
            || type == ContentLinkType.URL_APP
            || type == ContentLinkType.URL_INT
            || type == ContentLinkType.URL_INT_OVERLAY
            || type == ContentLinkType.URL_UNIVERSAL
            || type == ContentLinkType.URL_INT_EMBEDDED
            || type == ContentLinkType.APP_CTX
            || type == ContentLinkType.TARIFF_XBOOK
            || type == ContentLinkType.POST_REQUEST
    }

    /**
     * Java callers reach this as a static method. It opens with target level 7, keeps the current
     * view and discards the result.
     */
    @JvmStatic
    fun open(activity: Activity, link: ExternalLink, viewNavigation: ViewNavigation, trackId: String?) {
        openLink(activity, link, viewNavigation, trackId, 7, false)
    }

    /**
     * Returns true once a target has been shown or handed over. Each branch that can't open leaves
     * the when and reaches the final false, and types without a branch return false at once.
     * targetLevel goes to showScreen or openScreen, and for tariff searches it also decides
     * whether a confirmation is asked.
     */
    fun openLink(
        activity: Activity, link: ExternalLink, viewNavigation: ViewNavigation,
        trackId: String?, targetLevel: Int, shouldNavigateAway: Boolean
    ): Boolean {
        when (link.type) {

            ContentLinkType.URL_EXT, ContentLinkType.URL_APP -> {
                // Tracking happens before the open attempt, so failed opens are tracked as well.
                trackOpen(trackId, if (link.type == ContentLinkType.URL_EXT) "url-external" else "url-interapp", link.provider)

                link.content?.let {
                    // The content is first tried as an app id and only then as a URL, both as a
                    // new task.
                    val success = IntentUtils.openAppById(activity, it, false)
                        || AppUtils.viewUrl(activity, it, Intent.FLAG_ACTIVITY_NEW_TASK)

                    if (success) {
                        if (shouldNavigateAway) {
                            viewNavigation.dismiss()
                        }
                        return true
                    }

                    // With null content, the alternative isn't tried either. The alternative opens
                    // with the same level and dismiss flag, and its result becomes this call's
                    // result.
                    link.urlAppAlternativeExternalLink?.let { alternative ->
                        // only open alternative link, if open for this link failed
                        return openLink(activity, alternative, viewNavigation, trackId, targetLevel, shouldNavigateAway)
                    }
                }
            }

            ContentLinkType.URL_INT, ContentLinkType.URL_INT_OVERLAY -> {
                val suffix = if (link.type == ContentLinkType.URL_INT_OVERLAY) "-overlay" else ""
                trackOpen(trackId, "url-internal$suffix", link.provider)

                link.content?.let {
                    // The connection's reconstruction key, which may be null, is exposed to the
                    // page's JavaScript through ReconstructionKeyHolder. The URL first passes
                    // through UrlParamBuilder.
                    val key: String? = link.connection?.reconstructionKey
                    val url = UrlParamBuilder.build(activity, it)

                    val args = Bundle().apply {
                        putString("de.talnolor.framework.WebViewScreen.URL", url)
                        putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
                        putSerializable("de.talnolor.framework.WebViewScreen.EXTRA_JS_INTERFACE", ReconstructionKeyHolder(key))
                    }
                    val webViewScreen = WebViewFragment()
                    webViewScreen.arguments = args

                    if (shouldNavigateAway) {
                        viewNavigation.dismiss()
                    }
                    viewNavigation.showScreen(webViewScreen, targetLevel)
                    return true
                }
            }

            ContentLinkType.URL_INT_EMBEDDED -> {
                trackOpen(trackId, "url-int-embedded", link.provider)

                val ticketResource = link.tariffDefinition
                val url = link.content

                // Both a tariff definition and a non-empty URL are needed; otherwise nothing opens
                // and the result is false.
                if (ticketResource != null && url != null && url.isNotEmpty()) {
                    val screen = TariffInfoWebviewFragment.newInstance(url, ticketResource)

                    if (shouldNavigateAway) {
                        viewNavigation.dismiss()
                    }

                    viewNavigation.showScreen(screen, targetLevel)
                    return true
                }
            }

            ContentLinkType.URL_UNIVERSAL -> {
                trackOpen(trackId, "url-universal", link.provider)

                link.content?.let {
                    // Unlike URL_EXT, there is no app-id attempt and no alternative link here.
                    if (AppUtils.viewUrl(activity, it, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                        if (shouldNavigateAway) {
                            viewNavigation.dismiss()
                        }
                        return true
                    }
                }
            }

            ContentLinkType.APP_CTX -> {
                trackOpen(trackId, "appcontext", link.provider)

                when (link.content) {
                    "TariffOverviewScreen" -> {
                        // For the overview screen, the first non-null source wins: connection,
                        // then location, then info box. With none of them, nothing opens and the
                        // result is false.
                        if (link.connection != null) {
                            val args = Bundle().apply {
                                putString("de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION", connectionToJson(link.connection))
                                putString("de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS", link.requestParams?.serialize(0))
                            }
                            val screen = TariffListFragment()
                            screen.arguments = args

                            if (shouldNavigateAway) {
                                viewNavigation.dismiss()
                            }
                            viewNavigation.showScreen(screen, targetLevel)
                            return true
                        } else if (link.location != null) {
                            val args = Bundle().apply {
                                putLocation("de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION", link.location!!)
                            }
                            val screen = TariffListFragment()
                            screen.arguments = args

                            if (shouldNavigateAway) {
                                viewNavigation.dismiss()
                            }
                            viewNavigation.showScreen(screen, targetLevel)
                            return true
                        } else if (link.tariffInfoBox != null) {
                            val args = Bundle().apply {
                                putParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX",
                                    JsonParcel(JsonParcel.Payload.FromSerializableX(link.tariffInfoBox, TariffInfoBoxDefinition.serializer())))
                            }
                            val screen = TariffListFragment()
                            screen.arguments = args

                            if (shouldNavigateAway) {
                                viewNavigation.dismiss()
                            }
                            viewNavigation.showScreen(screen, targetLevel)
                            return true
                        }
                    }
                    "TariffInfoBoxGroupScreen" -> {
                        // Info box groups need a connection. The view model is handed to the
                        // fragment directly, not through arguments.
                        if (link.connection != null) {
                            val viewModel = TariffInfoboxViewModel().apply {
                                val connection = link.connection
                                val reqParams = link.requestParams

                                requestLiveData.value = Pair(connection, reqParams)

                                // Tariffs are reloaded in the background only when the
                                // connection's tariff data isn't updated yet and its tariff asks
                                // for a reload. The screen is shown without waiting for the
                                // reload.
                                if (connection != null && !connection.isTariffDataUpdated && connection.tariff != null && connection.tariff!!.reloadTariffs) {
                                    viewModelScope.launch {
                                        reloadTariffs(activity, connection, reqParams)
                                    }
                                }
                            }

                            val screen = TariffInfoboxListFragment().apply {
                                this.viewModel = viewModel
                            }

                            if (shouldNavigateAway) {
                                viewNavigation.dismiss()
                            }
                            viewNavigation.showScreen(screen, targetLevel)
                            return true
                        }
                    }
                    else -> {
                        // Content such as "TariffSearch:abc" yields the filter string "abc",
                        // because 13 is the length of the prefix.
                        if (link.content?.startsWith("TariffSearch:") == true) {
                            val filterString = TariffFilterString(link.content!!.substring(13))
                            // A start filter that isn't unfiltered is rejected with an error
                            // toast. Any other start filter runs the search at once on a new
                            // thread, and a non-start filter opens the search screen preloaded
                            // with it.
                            if (filterString.start && !filterString.unfiltered) {
                                UiUtils.showToast(activity, activity.getString(R.string.haf_error_caption), Toast.LENGTH_LONG)
                                return false
                            } else if (filterString.start) {
                                if (shouldNavigateAway) {
                                    viewNavigation.dismiss()
                                }
                                // At level 7, as used by open, no confirmation is asked; any other
                                // level sets both confirmation flags of the callback.
                                val askConfirm = targetLevel != 7
                                val catchCallback = TariffCallback(activity, viewNavigation, askConfirm, null, askConfirm)
                                Thread(FilterResultDispatcher(TariffSearchViewModel().apply { tariffContext = filterString.trfContext }, filterString, catchCallback)).start()
                                return true
                            } else {
                                val screen = TariffSearchFragment().apply {
                                    updateFilter(filterString)
                                }

                                if (shouldNavigateAway) {
                                    viewNavigation.dismiss()
                                }
                                viewNavigation.showScreen(screen, targetLevel)
                                return true
                            }
                        }
                    }
                }
            }

            ContentLinkType.TARIFF_WITH_EOS_MOBILE_SHOP, ContentLinkType.TARIFF_WITH_EOS_CITY_SHOP, ContentLinkType.TARIFF_WITH_CDS_SHOP, ContentLinkType.TARIFF_WITH_LIB -> {
                trackOpen(trackId, "library-tariff", link.provider)

                val ticketResource = link.tariffDefinition

                val eosConnector: TicketEosConnector?
                // check if resource exists to start shop
                val tariffProductDataModel: TariffProductDataModel? = ticketResource?.tariffProductData
                // The shop opens only when the registry reports availability for 3, the link
                // carries a tariff definition with product data, and the connector is registered.
                if (LibraryRegistry.isAvailable(3) && link.tariffDefinition != null
                    && tariffProductDataModel != null) {
                    eosConnector = LibraryRegistry.getLibrary(TicketEosConnector::class.java)
                    if (eosConnector != null) {
                        val shopResource = TariffProductDataAdapter(tariffProductDataModel)
                        // The product data is wrapped in an adapter for the connector, and the
                        // view is dismissed only after the shop has been asked to show the
                        // product.
                        eosConnector.showProduct(activity, shopResource, false)
                        if (shouldNavigateAway) {
                            viewNavigation.dismiss()
                        }
                        return true
                    }
                }
            }

            ContentLinkType.TARIFF_WITH_WEB -> {
                trackOpen(trackId, "webview-tariff", link.provider)

                // The additional data comes from the connection's tariff, the ticketing id from
                // the definition's reconstruction key and the name from the location's remoteId.
                // Id and name stay empty strings when their source is missing.
                var tariffAdditionalData: String? = null
                if (link.connection != null && link.connection?.tariff != null) {
                    tariffAdditionalData = link.connection?.tariff?.additionalData
                }
                var ticketingName: String? = ""
                var ticketingId: String? = ""
                if (link.tariffDefinition != null && link.tariffDefinition?.reconstructionKey != null) {
                    ticketingId = link.tariffDefinition?.reconstructionKey
                }
                if (link.location != null) {
                    ticketingName = link.location?.remoteId
                }

                // The shop URL from the settings goes through UrlParamBuilder, but a
                // provider-specific URL from getProviderUrls replaces it without that step.
                val deepLinks = AppSettings.instance.getProviderUrls()
                val settings = AppSettings.instance
                var shopUrl: String? = settings.getString("TICKETING_WEB_SHOP_URL", "")
                shopUrl = UrlParamBuilder.build(settings.context, shopUrl)

                if (deepLinks.containsKey(link.provider)) {
                    shopUrl = deepLinks[link.provider] as String?
                }

                var tariffContext = link.content

                // When SALES_PLATFORM_URL is set, the raw content is replaced by a Base64-encoded
                // JSON context that also carries a service area id.
                if (!TextUtils.isEmpty(MainConfig.instance.getString("SALES_PLATFORM_URL"))) {
                    var serviceAreaId: String? = ""

                    // start section known
                    val startSection = link.tariffDefinition?.startSection
                    if (startSection != null) {
                        val serviceAreaQuery = startSection.departureStop.location.serviceAreaQuery
                        serviceAreaId = serviceAreaQuery
                    }
                    // The location's service area is used only when the start section left the id
                    // as an empty string.
                    if ("" == serviceAreaId) {
                        // if still no service-area known
                        if (link.location != null) {
                            val serviceAreaQuery = link.location?.serviceAreaQuery
                            serviceAreaId = serviceAreaQuery
                        }
                    }

                    // set context string
                    tariffContext = Base64.encodeToString(
                        WebshopExpandedShopContext(link.content, WebshopExpandedOfferProperties(serviceAreaId), "1").toJsonString()
                            .toByteArray(), Base64.DEFAULT)
                }

                // A null or empty shop URL opens nothing, and the method falls through to false.
                if (shopUrl != null && shopUrl.isNotEmpty()) {
                    val provider = link.provider
                    if (shouldNavigateAway) {
                        viewNavigation.dismiss()
                    }
                    viewNavigation.openScreen(WebTicketingScreen.createInstance(shopUrl, tariffContext, ticketingId, ticketingName, tariffAdditionalData, provider, true), null, targetLevel)
                    return true
                }
            }
            ContentLinkType.TARIFF_WITH_BYTEMARK -> {
                trackOpen(trackId, "library-tariff", link.provider)

                // When the fallback connector is registered, it receives the raw content and the
                // result is true.
                val fallbackConnector = LibraryRegistry.getLibrary(FallbackConnector::class.java)

                if (fallbackConnector != null) {
                    fallbackConnector.openContent(activity, link.content)
                    return true
                }
            }

            ContentLinkType.POST_REQUEST -> {
                try {
                    // The content must be JSON with a "url" and an optional "body", which defaults
                    // to empty. Invalid JSON or an empty url opens nothing and returns false, and
                    // tracking happens only once a url is found.
                    val contentObject = JSONObject(link.content)
                    val url = contentObject.optString("url")
                    val postData = contentObject.optString("body", "")

                    if (!TextUtils.isEmpty(url)) {
                        trackOpen(trackId, "post-request", link.provider)
                        val urlToOpen: String = UrlParamBuilder.build(activity, url)

                        val args = Bundle().apply {
                            putString("de.talnolor.framework.WebViewScreen.URL", urlToOpen)
                            putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
                            putString("de.talnolor.framework.WebViewScreen.POST_DATA", postData)
                        }
                        val webViewScreen = WebViewFragment()
                        webViewScreen.arguments = args

                        if (shouldNavigateAway) {
                            viewNavigation.dismiss()
                        }
                        viewNavigation.showScreen(webViewScreen, targetLevel)
                        return true
                    }
                } catch (e: JSONException) {
                }
            }

            else -> return false
        }
        return false
    }

    fun trackOpen(trackId: String?, trackUrlType: String, trackProvider: String?) {
        // Nothing is tracked without a track id. The provider parameter is left out when there is
        // no provider.
        trackId?.let {
            val param1 = Webbug.TrackingParam2("type", trackUrlType)
            val param2 = if (trackProvider != null) Webbug.TrackingParam2("provider", trackProvider) else null
            Webbug.trackEvent(it, *listOfNotNull(param1, param2).toTypedArray())
        }
    }

    /**
     * Passed to the web view as its JavaScript bridge, so pages can read the stored key, which may
     * be null, through getReconstructionKey.
     */
    class ReconstructionKeyHolder(val key: String?) : WebViewJsBridge() {
        @JavascriptInterface
        override fun getReconstructionKey(): String? {
            return key
        }
    }
}
