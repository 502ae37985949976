/*
 * Serializable, mutable input that pairs a location and field with filters, a result cap
 * defaulting to 25, and optional context.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers pass only loc and field, with the trailing defaults filled in.
 */
@Serializable
public open class HCILocationInput @JvmOverloads constructor(
    public var loc: de.talnolor.hci.model.HCILocation,
    public var field: HCILocationField,
    public var locFltrL: List<HCILocationFilter> = emptyList(),
    public var maxLoc: Int = 25,
    public var prvCtx: String? = null
)
