package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Subgraph node.
 * @param subGraphX Subgraph id
 * @param viewNodes View nodes of the subgraph
 */
@Serializable
public class HCISubGraphNode(
    public var subGraphX: Int,
    public var viewNodes: List<HCIViewNode>
)
