/*
 * Serializable feedback record in which only uId must be supplied; all other fields are nullable
 * and default to null, except rcvRole.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIFeedback @JvmOverloads constructor(
    public var uId: String,
    public var uPos: HCICoord? = null,
    public var date: String? = null,
    public var jid: String? = null,
    public var lid: String? = null,
    public var photoUrl: String? = null,
    public var place: String? = null,
    public var rcvRole: HCIUserRole = HCIUserRole.U,
    public var rcvUId: String? = null,
    public var text: String? = null,
    public var time: String? = null,
)
