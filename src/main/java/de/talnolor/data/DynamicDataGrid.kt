/*
 * Serializable column-major grid of nullable strings with a type and optional title; out-of-bounds
 * writes are dropped.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
public class DynamicDataGrid private constructor(
    public val type: String,
    public val title: String?,
    private val entries: Array<Array<String?>>
) {
    /**
     * Allocates one array of nulls per column, e.g. 2 columns by 3 rows gives two three-slot
     * arrays.
     */
    public constructor(type: String, title: String?, columnCount: Int, rowCount: Int) : this(type, title, Array(columnCount) { arrayOfNulls(rowCount) })

    /**
     * Null means either an empty cell or an out-of-range coordinate.
     */
    public fun getEntry(col: Int, row: Int): String? {
        if (col < 0 || col >= entries.size) return null
        if (row < 0 || row >= entries[col].size) return null
        return entries[col][row]
    }

    public fun putEntry(col: Int, row: Int, value: String?) {
        if (col < 0 || col >= entries.size) return
        if (row < 0 || row >= entries[col].size) return
        entries[col][row] = value
    }

    public val columnCount: Int
        get() = entries.size

    // Row count is taken from the first column, 0 if there are no columns
    public val rowCount: Int
        get() = entries.firstOrNull()?.size ?: 0
}
