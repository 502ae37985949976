/*
 * Serializable link model that holds display text, icon, link type and optional tariff,
 * connection, location and info-box data, plus a nested alternative link. The secondary
 * constructors set only the display fields; the second also builds a TariffDefinition from a
 * reconstruction key. isClickable branches on the link type: mobile-shop tariffs defer to
 * isAvailable, and every other type depends on LinkHandler. isAvailable queries the
 * TicketEosConnector obtained from ServiceLocator only for flat-fare products.
 */
package de.talnolor.tariff

import android.content.Context

import de.talnolor.data.Connection
import de.talnolor.data.Location
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.ConnectionRequestParamsAsStringSerializer

import app.core.ContentLinkType
import app.core.LinkHandler
import app.core.RequestParams3
import app.core.ServiceLocator
import app.core.TariffProductDataAdapter

import kotlinx.serialization.Serializable

@Serializable
data class ExternalLink(
    val text: String? = "",
    val iconName: String? = null,
    val type: ContentLinkType? = ContentLinkType.WITHOUT_CONTENT,

    var provider: String? = null,

    val content: String? = null,

    var tariffDefinition: TariffDefinition? = null,

    var connection: Connection? = null,

    @Serializable(with = ConnectionRequestParamsAsStringSerializer::class)
    var requestParams: RequestParams3? = null,

    var location: Location? = null,

    var tariffInfoBox: TariffInfoBoxDefinition? = null,

    var urlAppAlternativeExternalLink: ExternalLink? = null
) {

    constructor(title: String?, icon: String?, type: ContentLinkType, content: String?) :
            this(
                text = title,
                iconName = icon,
                type = type,
                content = content
            )

    @JvmOverloads
    constructor(
        title: String?, icon: String?, type: ContentLinkType, content: String?, provider: String?, reconKey: String? = null
    ) :
            this(
                text = title,
                iconName = icon,
                type = type,
                provider = provider,
                content = content
            ) {
        // Runs even when reconKey is null, so objects built this way always carry a non-null
        // tariffDefinition.
        this.tariffDefinition = TariffDefinition(
            reconstructionKey = reconKey,
        )
    }

    suspend fun isAvailable(context: Context): Boolean {
        // This is true both for a null type and for a mobile-shop tariff type, so a null-typed
        // link also goes through the tariff check.
        if (type?.isEosMobileShopTariff() != false) {
            // Without tariff product data the link counts as unavailable, even when type is null.
            val tariffProductData = tariffDefinition?.tariffProductData ?: return false
            // Verify whether the ticket is available for the journey
            if (tariffProductData.isFlatFare) {
                val ticketEosConnector =
                    ServiceLocator.get<TicketEosConnector>(TicketEosConnector::class.java)
                val tariffProductDataAdapter = TariffProductDataAdapter(tariffProductData)
                return ticketEosConnector.isTicketAvailable(context, tariffProductDataAdapter)
            }
        }
        // Other link types and non-flat-fare products count as available without any query.
        return true
    }

    suspend fun isClickable(context: Context): Boolean {
        // A null type yields false here, although isAvailable would treat a null type like a
        // mobile-shop tariff.
        return if (type?.isEosMobileShopTariff() == true) isAvailable(context) else
            type != null && LinkHandler.isOpenableType(type)
    }
}
