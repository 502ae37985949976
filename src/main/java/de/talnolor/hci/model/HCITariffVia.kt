/*
 * Serializable tariff via point whose location and zone id both default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCITariffVia @JvmOverloads constructor(
    var loc: HCILocation? = null,

    var zoneId: String? = null
)
