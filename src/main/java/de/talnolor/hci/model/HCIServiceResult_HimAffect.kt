/*
 * Serializable service result whose two lists default to empty and whose common block defaults to
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_HimAffect @JvmOverloads constructor(
    public var affLocRefL: List<Int> = emptyList(),
    public var common: HCICommon? = null,
    public var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
