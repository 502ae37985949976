/*
 * Holds ticket zone and validity values as a serializable model: the private constructor fields
 * carry the serialized names, and each public property reads and writes its field through
 * HciExtensionDelegates.delegate, which receives the field reference plus the same three string
 * keys.
 */
package de.talnolor.hci.model

import app.core.HciExtensionDelegates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIRmvTicketData @JvmOverloads constructor(
    @SerialName("destZone") private var _destZone: Int? = null,
    @SerialName("sortKey") private var _sortKey: Int? = null,
    @SerialName("startZone") private var _startZone: Int? = null,
    @SerialName("validityBeginDate") private var _validityBeginDate: String? = null,
    @SerialName("viaZone") private var _viaZone: Int? = null
) {
    // Public accessors delegate to the serialized backing properties
    var destZone: Int? by HciExtensionDelegates.delegate(::_destZone, "RMV.10", "RMV.11", "RMV.12")
    var sortKey: Int? by HciExtensionDelegates.delegate(::_sortKey, "RMV.10", "RMV.11", "RMV.12")
    var startZone: Int? by HciExtensionDelegates.delegate(::_startZone, "RMV.10", "RMV.11", "RMV.12")
    var validityBeginDate: String? by HciExtensionDelegates.delegate(::_validityBeginDate, "RMV.10", "RMV.11", "RMV.12")
    var viaZone: Int? by HciExtensionDelegates.delegate(::_viaZone, "RMV.10", "RMV.11", "RMV.12")

    companion object
}
