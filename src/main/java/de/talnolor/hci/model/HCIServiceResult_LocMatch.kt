/*
 * Serializable location-match result extending HCIServiceResult; only match has no default, so it
 * must be supplied.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LocMatch @JvmOverloads constructor (
    public var match: HCILocationMatch,
    public var common: HCICommon? = null,
    public var techMsgL: List<String> = emptyList(),
): HCIServiceResult() {


}
