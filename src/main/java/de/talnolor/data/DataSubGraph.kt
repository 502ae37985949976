/*
 * Serializable sub graph holding id, index, optional name, its views and group index.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
public class DataSubGraph(
    public val id: String,
    public val index: Int,
    public val name: String?,
    public val views: List<DataView>,
    public val groupIndex: Int
)
