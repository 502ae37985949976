package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * @param common common values [HCICommon].
 * @param jnyL the list of journeys [HCIJourney].
 * @param techMsgL  technical messages
 */
@Serializable
open class HCIServiceResult_CheckInJourneySearch(
    var common: HCICommon? = null,
    var jnyL: List<HCIJourney> = listOf(),
    var techMsgL: List<String> = listOf()
) : HCIServiceResult()
