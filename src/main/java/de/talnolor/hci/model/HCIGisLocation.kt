package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * locDurationOfStay defaults to 0 and placeType to null, so the generated JVM overloads may omit
 * them.
 */
@Serializable
open class HCIGisLocation @JvmOverloads constructor(
    var loc: HCILocation,
    /**
     * Role of [loc] in the requested route (departure, arrival, via).
     */
    var locMode: HCIGisLocationMode,
    var mode: HCIGisFilterMode,
    var transportMode: HCITransportMode,
    var usageType: HCIUsageType,
    var locDurationOfStay: Int = 0,
    var placeType: HCIMCPPlaceType? = null
)
