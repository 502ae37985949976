/*
 * Maps the lowercase strings avg and modern to enum constants; the serial names, value, toString
 * and fromValue all use that lowercase text.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * eco data aircraft type
 *
 * Values: avg,modern
 */
@Serializable
public enum class HCIEcoAircraftFleet(
    public val `value`: String
) {
    @SerialName(value = "avg")
    AVG("avg"),
    @SerialName(value = "modern")
    MODERN("modern");

    override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCIEcoAircraftFleet = values().find {
            it.value == value
        } ?: throw kotlin.IllegalArgumentException(
                "Illegal value: ".plus(value)
            )
    }
}
