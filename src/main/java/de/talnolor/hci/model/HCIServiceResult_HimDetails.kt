package de.talnolor.hci.model

import app.core.versionedProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key lastUpd is stored in _lastUpd; callers outside the module use the delegated lastUpd
 * instead.
 */
@Serializable
public open class HCIServiceResult_HimDetails @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var edgeRefL: List<Int> = emptyList(),
    public var msgRefL: List<Int> = emptyList(),
    public var regionRefL: List<Int> = emptyList(),
    public var techMsgL: List<String> = emptyList(),
    @SerialName("lastUpd")
    internal var _lastUpd: String? = null,
) : HCIServiceResult() {
    // Access to the serialized value goes through a delegate bound to an interface version key.
    public var lastUpd: String? by versionedProperty(LastUpdReference(this), "DBNETZZUGRADAR.2")
}
