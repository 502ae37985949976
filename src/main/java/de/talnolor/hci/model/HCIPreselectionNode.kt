/*
 * Serializable node record that pairs a required location with its edges, which default to an
 * empty list rather than null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIPreselectionNode @JvmOverloads constructor(
    public var loc: HCILocation,
    public var edges: List<HCIPreselectionEdge> = emptyList(),
    public var id: String? = null
)
