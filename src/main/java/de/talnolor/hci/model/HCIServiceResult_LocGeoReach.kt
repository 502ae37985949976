/*
 * Serializable result holding optional common data, a list of HCIReachPos, technical message
 * strings and an optional mapLayX, each defaulting to null or empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LocGeoReach @JvmOverloads constructor(
    var common: HCICommon? = null,
    var posL: List<HCIReachPos> = emptyList(),
    var techMsgL: List<String> = emptyList(),
    var mapLayX: Int? = null,
) : HCIServiceResult()
