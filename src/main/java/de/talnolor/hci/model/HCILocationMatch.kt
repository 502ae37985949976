/*
 * Serializable match result: an HCILocation list, an optional field and a state, defaulting to an
 * empty list, null and U.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCILocationMatch @JvmOverloads constructor(
    public var locL: kotlin.collections.List<HCILocation> = emptyList(),
    public var field: HCILocationField? = null,
    public var state: HCILocationMatchState = HCILocationMatchState.U
)
