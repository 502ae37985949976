package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Operation: CheckInTripSearch
 */
@Serializable
open class HCIServiceResult_CheckInTripSearch @JvmOverloads constructor(
    var common: HCICommon? = null,
    var conL: List<HCIConnection> = listOf(),
    var techMsgL: List<String> = listOf()
) : HCIServiceResult()
