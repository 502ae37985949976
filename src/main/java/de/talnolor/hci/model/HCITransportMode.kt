/*
 * Serializable enum of four transport modes, whose toString gives back the matching code string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCITransportMode constructor(val value: String) {
    BIKE("BIKE"),
    CAR("CAR"),
    UNDEF("UNDEF"),
    WALK("WALK");


    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCITransportMode {
            // Matching is exact and case-sensitive, so "bike" matches no constant and throws
            // IllegalArgumentException.
            for (e in HCITransportMode.values()) if (e.value == value) return e
            throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
