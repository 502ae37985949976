package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Operation: CheckInLocationStore
 */
@Serializable
open class HCIServiceResult_CheckInLocationStore(
    var techMsgL: List<String> = listOf()
) : HCIServiceResult()
