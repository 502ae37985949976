/*
 * Serializable pair of an integer list and graph-node alternatives, both defaulting to empty
 * lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIPolylineGroup(
	var polyXL: List<Int> = emptyList(),
	var viewAlternatives: List<HCIGraphNode> = emptyList()
)
