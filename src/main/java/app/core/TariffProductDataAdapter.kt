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

    /**
     * Every property reads through to the wrapped model on each access, and nothing is cached.
     */
    override val isFlatFare: Boolean get() = wrapped.isFlatFare

    /**
     * Exposed as a function here although the model provides it as a property.
     */
    override fun requiredLibrary(): TicketingLibraryType = wrapped.requiredLibrary

    override val productOwnerIdentifier: String get() = wrapped.productOwnerIdentifier

    override val productIdentifier: String get() = wrapped.productIdentifier

    override val quantity: Int get() = wrapped.quantity

    override val reconstructionKey: String get() = wrapped.reconstructionKey

    override val currency: String get() = wrapped.currency

    override val service: String get() = wrapped.service

    override val comfortLevelIdentifier: String get() = wrapped.comfortLevelIdentifier

    override val tariffLevelIdentifier: String get() = wrapped.tariffLevelIdentifier

    override val customerTypeIdentifier: String get() = wrapped.customerTypeIdentifier

    override val tariffZoneIdentifiers: List<String> get() = wrapped.tariffZoneIdentifiers

    override val validityBegin: Date get() = wrapped.validityBegin

    /**
     * Each read builds a new TariffLocationAdapter, so two reads are never the same instance. A
     * null model location stays null.
     */
    override val startLocation: TariffLocation?
        get() {
            val model = wrapped.startLocation
            return if (model != null) TariffLocationAdapter(model) else null
        }

    override val destinationLocation: TariffLocation?
        get() {
            val model = wrapped.destinationLocation
            return if (model != null) TariffLocationAdapter(model) else null
        }

    override val viaLocation: TariffLocation?
        get() {
            val model = wrapped.viaLocation
            return if (model != null) TariffLocationAdapter(model) else null
        }

    override val path: String get() = wrapped.path

    override val price: Int get() = wrapped.price
}
