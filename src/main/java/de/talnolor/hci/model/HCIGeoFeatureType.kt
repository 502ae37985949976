/*
 * Pairs each geo feature type with a string that toString returns. fromValue scans every constant
 * for a matching string and throws IllegalArgumentException when none matches.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIGeoFeatureType(val value: String) {
    BICYCLE_PATH("BICYCLE_PATH"),
    PARKING_ZONE("PARKING_ZONE"),
    SERVICE_AREA("SERVICE_AREA"),
    STATION_AREA("STATION_AREA"),
    TRAFFIC("TRAFFIC");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIGeoFeatureType {
            for (c in values()) {
                if (c.value == value) {
                    return c
                }
            }
            throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
