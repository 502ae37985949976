package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * @param techMsgL  technical messages
 */
@Serializable
open class HCIServiceResult_CheckInJourneyStore(
    var techMsgL: List<String> = listOf()
) : HCIServiceResult()
