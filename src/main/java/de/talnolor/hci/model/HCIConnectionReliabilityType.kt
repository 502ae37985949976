/*
 * Lists reliability levels, each carrying a string that toString returns and fromValue matches
 * exactly.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIConnectionReliabilityType(val value : String)
{
    ABORTIVE("ABORTIVE"),
    GUARANTEED("GUARANTEED"),
    HIGH("HIGH"),
    LOW("LOW"),
    UNDEF("UNDEF");

    override fun toString(): String = value

    companion object
    {
        // Matching is exact and case-sensitive, so "high" throws IllegalArgumentException instead
        // of returning null.
        @JvmStatic
        fun fromValue(value: String): HCIConnectionReliabilityType =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
