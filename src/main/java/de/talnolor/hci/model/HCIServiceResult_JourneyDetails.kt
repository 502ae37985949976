/*
 * Holds a journey-details service result, extending HCIServiceResult, that kotlinx.serialization
 * can encode and decode.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from decoded input become null or an empty list.
 */
@Serializable
open class HCIServiceResult_JourneyDetails(
    var common: HCICommon? = null,
    var globMsgL: List<HCIMessage> = emptyList(),
    var journey: HCIJourney? = null,
    var techMsgL: List<String> = emptyList(),
    var fpB: String? = null,
    var fpE: String? = null,
    var planrtTS: String? = null
) : HCIServiceResult()
