package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * @param common common values [HCICommon].
 * @param locL the list of locations [HCILocation].
 * @param techMsgL  technical messages
 */
@Serializable
open class HCIServiceResult_CheckInLocationSearch(
    var common: HCICommon? = null,
    var locL: List<HCILocation> = listOf(),
    var techMsgL: List<String> = listOf()
) : HCIServiceResult()
