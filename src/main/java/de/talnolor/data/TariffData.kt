package de.talnolor.data

import app.core.ChildMessageHolder
import app.core.ContentLinkType
import app.core.TariffProductModelFactory
import kotlinx.serialization.Serializable

/**
 * Contains the [Message]s, which are returned with each response
 * and a reference, to the requested [externalContent].
 *
 * @property messages - the [Message]s, which are returned with each response
 * @property totalPrice - total sum over all customer-prices of all tariffs
 * @property externalContent - used for external [Message]s
 * @property quickActionExternalContent - external content text for quick actions
 * @property connectionSummaryExternalContent - external content text for the connection summary card
 * @property overviewExternalContent - external content text for the trip overview
 * @property stickyExternalContent - external content text displayed as a teaser at the top of the page
 * @property infoBoxGroups - List of [TariffInfoBoxGroup]s which describe additional tariff information
 *                           that are not related to a specific tariff.
 * @property fareSets - List of [TariffFareSet]s
 * @property tariffReconstructionKey - used to reconstruct a tariff, which is not directly bookable.
 * @property variantList - a list of connection variants
 * @property additionalData - tariff proxy session data
 * @property bookingResult - the checked tariffs
 * @property showTariffInfoBoxesInDetails - show tariff info boxes in the tariff details
 * @property reloadTariffs - whether the tariffs should be reloaded
 */
@Serializable
data class TariffData(
        val messages: List<Message> = ArrayList(),
        val totalPrice: TariffPrice? = null,
        val externalContent: ExternalContentObject? = null,
        val quickActionExternalContent: ExternalContentObject? = null,
        val connectionSummaryExternalContent: ExternalContentObject? = null,
        val overviewExternalContent: ExternalContentObject? = null,
        val stickyExternalContent: ExternalContentObject? = null,
        val infoBoxGroups: Collection<TariffInfoBoxGroup> = ArrayList(),
        val fareSets: Collection<TariffFareSet> = ArrayList(),
        val tariffReconstructionKey: String? = null,
        val variantList: List<TariffVariant>? = null,
        val additionalData: String? = null,
        val bookingResult: TariffBookingResult? = null,
        val showTariffInfoBoxesInDetails: Boolean = true,
        val reloadTariffs: Boolean = false,
) : ChildMessageHolder {

    /**
     * getOrNull returns null for an index below zero or at or past the end, instead of throwing.
     */
    override fun getMessage(item: Int): Message? = messages.getOrNull(item)

    /**
     * Returns zero when messages is left at its empty default.
     */
    override fun getMessageCount(): Int = messages.size

    /**
     * Uses this object's bookingResult and tariffReconstructionKey, either of which may be null.
     */
    fun getTicketShopData(content: String?, contentType: ContentLinkType?): TariffProductDataModel? {
        // A null content returns null before the factory is called, while a null contentType is
        // still passed through.
        if (content == null) {
            return null
        }

        // Any exception thrown by the factory is caught and turned into null, so a failed build
        // looks the same to the caller as having no content.
        return try {
            TariffProductModelFactory.create(bookingResult, content, tariffReconstructionKey, contentType)
        } catch (e: Exception) {
            null
        }
    }

}
