package app.core

import android.location.Location
import de.talnolor.data.TariffLocationDataModel

/**
 * A tariff product's location (TariffLocationDataModel) as the ticket shop reads it. The model
 * carries no coordinates, so there is no geo location.
 */
class TariffLocationAdapter(val wrapped: TariffLocationDataModel) : TariffLocation {
    override val identifier: String? get() = wrapped.identifier
    override val name: String? get() = wrapped.name
    override val region: String? get() = wrapped.region
    override val type: Int get() = wrapped.type
    override val geoLocation: Location? get() = null
}
