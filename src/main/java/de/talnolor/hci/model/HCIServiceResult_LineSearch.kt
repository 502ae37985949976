/*
 * Serializable line-search result carrying line groups as well as lines, common data and technical
 * messages, each defaulting to null or empty when absent.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LineSearch(
    var common: HCICommon? = null,
    var lineGrpL: List<HCILineGroup> = emptyList(),
    var lineL: List<HCILine> = emptyList(),
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult() {
    companion object
}
