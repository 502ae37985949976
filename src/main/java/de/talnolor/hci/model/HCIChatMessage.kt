/*
 * Serializable chat message with required date, text, time and uId strings; all other fields are
 * optional.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIChatMessage @JvmOverloads constructor(
    public var date: String,
    public var text: String,
    public var time: String,
    public var uId: String,
    public var uPos: HCICoord? = null,
    public var jid: String? = null,
    public var lid: String? = null,
    public var rcvRole: HCIUserRole = HCIUserRole.U,
    public var rcvUId: String? = null,
)
