/*
 * Serializable result model decoded by kotlinx.serialization from the keys preselectionL, refLoc
 * and techMsgL, extending HCIServiceResult.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_GisSearch @JvmOverloads constructor(
    @SerialName("preselectionL")
    public var preselectionL: List<HCIRoutingPreselection> = emptyList(),
    @SerialName("refLoc")
    public var refLoc: HCILocation? = null,
    @SerialName("techMsgL")
    public var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
