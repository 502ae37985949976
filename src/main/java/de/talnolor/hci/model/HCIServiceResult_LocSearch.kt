/*
 * Serializable location-search result; locL and scrollCtxL default to empty lists, and
 * @JvmOverloads gives Java shorter constructors.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LocSearch @JvmOverloads constructor (
    public var common: HCICommon? = null,
    public var locL: List<HCILocation> = emptyList(),
    public var scrollCtxL: List<String> = emptyList(),
    public var techMsgL: List<String> = emptyList(),
): HCIServiceResult() {


}
