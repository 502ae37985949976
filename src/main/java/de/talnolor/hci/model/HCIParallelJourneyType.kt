/*
 * Serializable enum whose constants carry the string that toString returns and fromValue matches;
 * HCIParallelJourneySegment uses UNDEF as its default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIParallelJourneyType(public val `value`: String) {
    THROUGHCOACH("THROUGHCOACH"),
    TIETHROUGH("TIETHROUGH"),
    UNDEF("UNDEF"),
    UNION("UNION");

    override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIParallelJourneyType = values().find {
                    it.value == value
                } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
