/*
 * Holds one preselection edge as a serializable, mutable record; every field defaults to null, so
 * any of them may be absent.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIPreselectionEdge @JvmOverloads constructor(
    public var cost: Int? = null,
    public var dist: Int? = null,
    public var dur: String? = null,
    public var err: HCIGisRoutingErrorType? = null,
    public var id: String? = null,
    public var speed: Int? = null,
    public var value: Int? = null
)
