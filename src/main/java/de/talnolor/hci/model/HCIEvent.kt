/*
 * Serializable event record with three required strings, a message list that defaults to empty,
 * and optional description and display fields.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIEvent @JvmOverloads constructor(
    public var catOut: String,
    public var extEvtId: String,
    public var name: String,
    public var msgL: List<HCIMessage> = emptyList(),
    public var desc: String? = null,
    public var descAdd: String? = null,
    public var free: Boolean = false,
    public var groupid: String? = null,
    public var icoX: Int? = null,
    public var urlX: Int? = null,
    public var webview: String? = null,
)
