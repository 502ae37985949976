package app.core

import de.talnolor.data.TariffBookingResult
import de.talnolor.data.TariffProductDataModel

/**
 * Builds the ticket-shop product of a tariff link: the link's content is the product as JSON; a
 * product that names no reconstruction key gets the tariff's.
 */
object TariffProductModelFactory {
    @JvmStatic
    fun create(
        bookingResult: TariffBookingResult?,
        content: String,
        tariffReconstructionKey: String?,
        contentType: ContentLinkType?,
    ): TariffProductDataModel {
        val product = json.decodeFromString(TariffProductDataModel.serializer(), content)
        return if (product.reconstructionKey == null) product.copy(reconstructionKey = tariffReconstructionKey) else product
    }
}
