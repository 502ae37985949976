/*
 * Same fields and defaults as the location share result, as a separate HCIServiceResult subtype.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_ShareTrip(
    var common: HCICommon? = null,
    var techMsgL: List<String> = listOf(),
    var texts: List<HCIShareText> = listOf()
): HCIServiceResult()
