/*
 * Serializable result holding optional common data, lists of HCILine and HCIProductGraph, two
 * integer lists and technical message strings, all empty or null unless given.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LocGraph @JvmOverloads constructor(
    var common: HCICommon? = null,
    var lineL: List<HCILine> = emptyList(),
    var locStartEndRefL: List<Int> = emptyList(),
    var locStopRefL: List<Int> = emptyList(),
    var prodGraphL: List<HCIProductGraph> = emptyList(),
    var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
