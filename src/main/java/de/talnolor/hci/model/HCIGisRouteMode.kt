/*
 * Enumerates route mode codes, each serialized under the same string it stores in value.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisRouteMode(val value: String) {
    @SerialName("B") B("B"),

    @SerialName("F") F("F"),

    @SerialName("T") T("T"),

    @SerialName("U") U("U");

    override fun toString(): String = value

    companion object {
        /**
         * fromValue scans the constants in declaration order, so "F" gives F while "f" throws.
         */
        @JvmStatic
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
