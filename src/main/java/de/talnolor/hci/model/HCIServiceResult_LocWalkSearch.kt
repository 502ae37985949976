/*
 * Serializable search result with the same fields as the walk details result.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit trailing constructor arguments.
 */
@Serializable
open class HCIServiceResult_LocWalkSearch @JvmOverloads constructor(
    var common: HCICommon? = null,
    var locWalkL: List<HCILocationWalk> = emptyList(),
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
