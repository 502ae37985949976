/*
 * Serializable result holding routing preselections and an optional reference location; every
 * field has a default, so Java callers get a no-argument constructor.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LocPreselection @JvmOverloads constructor (
    public var common: HCICommon? = null,
    public var preselectionL: List<HCIRoutingPreselection> = emptyList(),
    public var refLoc: HCILocation? = null,
    public var techMsgL: List<String> = emptyList(),
): HCIServiceResult() {


}
