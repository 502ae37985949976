/*
 * Serializable result holding common data, location walks and technical messages.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding.
 */
@Serializable
open class HCIServiceResult_LocWalkDetails @JvmOverloads constructor(
    var common: HCICommon? = null,
    var locWalkL: List<HCILocationWalk> = emptyList(),
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
