/*
 * Serializable data holder for an edge between two locations, with two boolean flags.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Java callers may omit the trailing flags, which then default to false and true.
 */
@Serializable
open class HCIBlockedEdge @JvmOverloads constructor(
    var fromLoc: HCILocation,
    var toLoc: HCILocation,
    var blockOnlyIfInOutAllowed: Boolean = false,
    var isBidirectional: Boolean = true
)
