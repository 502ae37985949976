/*
 * Groups a journey, a location, a coordinate, rating values and several strings into one
 * serializable record.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so JvmOverloads gives Java callers shorter constructors.
 */
@Serializable
class HCIRating @JvmOverloads constructor(
    var jny: HCIJourney? = null,
    var loc: HCILocation? = null,
    var uPos: HCICoord? = null,
    var valueL: List<HCIRatingValue> = emptyList(),
    var date: String? = null,
    var jid: String? = null,
    var lid: String? = null,
    var time: String? = null,
    var uId: String? = null
)
