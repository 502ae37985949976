/*
 * Serializable line-match result holding matched lines, shared common data and technical messages;
 * absent fields decode to null or empty lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LineMatch(
    var common: HCICommon? = null,
    var lineL: List<HCILine> = emptyList(),
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult() {
    companion object
}
