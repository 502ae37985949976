/*
 * Serializable node pairing an integer graphX with its list of subgraph nodes.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIGraphNode(
    var graphX: Int,

    var subGraphNodes: List<HCISubGraphNode>,
)
