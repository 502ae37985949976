/*
 * Serializable result holding decoded message objects, technical info entries, technical message
 * strings and a common block; absent lists decode as empty lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_HimSearch @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var msgL: List<HCIHimMessage> = listOf(),
    public var techInfoL: List<HCITechnicalInfo> = listOf(),
    public var techMsgL: List<String> = listOf(),
) : HCIServiceResult()
