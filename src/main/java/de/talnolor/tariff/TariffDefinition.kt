/*
 * Serializable data class holding a tariff's display texts, links, product data, filter values and
 * attached messages. The secondary constructors fill in either the filters alone or the link,
 * product data and reconstruction key, leaving every other field at its default. Ticket
 * availability is decided only by the external link. Messages are read by index and count through
 * the ChildMessageHolder methods.
 */
package de.talnolor.tariff

import android.content.Context
import de.talnolor.data.ConSection
import de.talnolor.data.Message
import de.talnolor.data.TariffProductDataModel
import app.core.ChildMessageHolder
import app.core.ListUtils2
import kotlinx.serialization.Serializable

/**
 * Holds data of a tariff.
 */
@Serializable
data class TariffDefinition(
    val nameText: String? = null,
    val descriptionText: String? = null,
    val detailsText: String? = null,
    val iconName: String? = null,
    val priceText: String? = null,
    val priceSuffix: String? = null,
    val pricePrefix: String? = null,
    val buttonText: String? = null,
    val externalLink: ExternalLink? = null,
    val tariffProductData: TariffProductDataModel? = null,
    val reconstructionKey: String? = null,
    var externalLinkFareInfo: ExternalLink? = null,
    var startSection: ConSection? = null,
    val isUsingDefaultButtonText: Boolean = false,
    val filterValues: Map<String, List<String>?> = HashMap(),
    var messages: List<Message?> = ArrayList()
) : ChildMessageHolder {

    /** Tariff that only carries filter values. */
    constructor(filters: Map<String, List<String>?>) : this(filterValues = filters)

    /** Tariff built from an external link and product data. */
    constructor(extLink: ExternalLink?, productData: TariffProductDataModel, reconstructionKey: String?) : this(
        externalLink = extLink,
        tariffProductData = productData,
        reconstructionKey = reconstructionKey
    )

    /**
     * Suspends because the check is delegated to the link's isClickable; a tariff without an
     * external link reports false.
     */
    suspend fun isTicketAvailable(context: Context): Boolean {
        return externalLink?.isClickable(context) ?: false
    }

    override fun getMessage(i: Int): Message? {
        // Delegates the index lookup to ListUtils2.getOrNull over whatever list messages holds at
        // call time.
        return ListUtils2.getOrNull(i, messages)
    }

    /**
     * Counts null entries too, because messages is typed List<Message?>.
     */
    override fun getMessageCount(): Int {
        return messages.size
    }
}
