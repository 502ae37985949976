/*
 * Each getter reads the wrapped model at call time and caches nothing, so later changes to the
 * model show through. Plain values pass through unchanged, including the Int quantity and price.
 * The three location getters build a new TariffLocationAdapter on each call, so repeated calls
 * return distinct instances over the same model location, and a null model location returns null.
 */
package app.core

import de.talnolor.data.TalnolorDataTypes.TicketingLibraryType
import de.talnolor.data.TariffProductData
import de.talnolor.data.TariffProductDataModel
import java.util.Date

/**
 * Adapter wrapping TariffProductDataModel as TariffProductData, converting
 * TariffLocationDataModel instances to TariffLocation on the fly.
 */
class TariffProductDataAdapter(val wrapped: TariffProductDataModel) : TariffProductData {

    override fun isFlatFare(): Boolean = wrapped.isFlatFare

    override fun requiredLibrary(): TicketingLibraryType? = wrapped.requiredLibrary

    override fun getProductOwnerIdentifier(): String? = wrapped.productOwnerIdentifier

    override fun getProductIdentifier(): String? = wrapped.productIdentifier

    override fun getQuantity(): Int = wrapped.quantity

    override fun getReconstructionKey(): String? = wrapped.reconstructionKey

    override fun getCurrency(): String? = wrapped.currency

    override fun getService(): String? = wrapped.service

    override fun getComfortLevelIdentifier(): String? = wrapped.comfortLevelIdentifier

    override fun getTariffLevelIdentifier(): String? = wrapped.tariffLevelIdentifier

    override fun getCustomerTypeIdentifier(): String? = wrapped.customerTypeIdentifier

    /**
     * The list is returned as the model holds it, with nullable entries allowed.
     */
    override fun getTariffZoneIdentifiers(): List<String?>? = wrapped.tariffZoneIdentifiers

    override fun getValidityBegin(): Date? = wrapped.validityBegin

    /**
     * Start, destination and via follow the same rule: a null model gives null, and otherwise a
     * fresh wrapper is returned.
     */
    override fun getStartLocation(): TariffLocation? {
            val model = wrapped.startLocation
            return if (model != null) TariffLocationAdapter(model) else null
        }

    override fun getDestinationLocation(): TariffLocation? {
            val model = wrapped.destinationLocation
            return if (model != null) TariffLocationAdapter(model) else null
        }

    override fun getViaLocation(): TariffLocation? {
            val model = wrapped.viaLocation
            return if (model != null) TariffLocationAdapter(model) else null
        }

    override fun getPath(): String? = wrapped.path

    override fun getPrice(): Int = wrapped.price
}
