/*
 * Lists the supported geodata kinds, each holding the string used as its serialized name and its
 * toString text, and maps such strings back to constants.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of geodata
 */

@Serializable
public enum class HCIGeoDataType(public val `value`: String) {
    @SerialName("GeoJSON")
    GEO_JSON("GeoJSON");

    override fun toString(): String = value

    public companion object {
        /**
         * Matches the exact, case-sensitive value; an unknown string throws
         * IllegalArgumentException instead of returning null.
         */
        @JvmStatic
        public fun fromValue(value: String): HCIGeoDataType = values().find { it.value == value
                } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
