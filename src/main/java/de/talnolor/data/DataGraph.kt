/*
 * Serializable graph holding id, index, optional name and its sub graphs.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
public class DataGraph(
    public val id: String,
    public val index: Int,
    public val name: String?,
    public val subGraphs: List<DataSubGraph>
)
