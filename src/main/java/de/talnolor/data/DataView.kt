/*
 * Serializable view with an optional tile URL and a coordinate type code from the companion
 * constants; views sort by index, and uniqueId joins group, sub group and view index.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
public class DataView(
    public val id: String,
    public val index: Int,
    public val name: String?,
    public val tileUrl: String?,
    public val coordType: Int,
    public val groupIndex: Int,
    public val subGroupIndex: Int
) : Comparable<DataView> {
    public companion object {
        public const val COORD_TYPE_HAFASGEO: Int = 0
        public const val COORD_TYPE_PLANAR: Int = 1
        public const val COORD_TYPE_WGS_84: Int = 2
    }

    /**
     * Compares by index difference, e.g. 3 against 5 gives -2, so the lower index sorts first.
     */
    override fun compareTo(other: DataView): Int = index - other.index

    // Combines group, sub group and view index into one key
    public val uniqueId: String
        get() = "$groupIndex,$subGroupIndex,$index"
}
