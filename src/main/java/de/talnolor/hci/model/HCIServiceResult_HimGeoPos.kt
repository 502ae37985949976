/*
 * Serializable result holding integer reference lists, technical message strings and a common
 * block; "lastUpd" is decoded into a private backing field.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so absent fields decode as empty lists or null.
 */
@Serializable
public open class HCIServiceResult_HimGeoPos @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var edgeRefL: List<Int> = listOf(),
    public var msgRefL: List<Int> = listOf(),
    public var regionRefL: List<Int> = listOf(),
    public var techMsgL: List<String> = listOf(),
    @SerialName("lastUpd")
    private var _lastUpd: String? = null,
) : HCIServiceResult() {

    // Exposes the serialized "lastUpd" value through a delegate bound to the given key
    public var lastUpd: String? by PropertyDelegateFactory.create(this::_lastUpd,
            "DBNETZZUGRADAR.2")
}
