package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Operation: CheckInTripStore
 */
@Serializable
open class HCIServiceResult_CheckInTripStore(
    var techMsgL: List<String> = listOf()
) : HCIServiceResult()
