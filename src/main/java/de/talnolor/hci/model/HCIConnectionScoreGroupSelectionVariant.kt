/*
 * Enumerates the two selection variants for a score group header; each constant's string is its
 * serialized name, its toString result and the key that fromValue matches.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HCIConnectionScoreGroupSelectionVariant(public val `value`: kotlin.String) {
    @SerialName(value = "CHECKBOX")
    CHECKBOX("CHECKBOX"),

    @SerialName(value = "RADIO")
    RADIO("RADIO");

    override fun toString(): kotlin.String = value

    public companion object {
        /**
         * The match is exact and case-sensitive, so "radio" throws instead of returning RADIO.
         */
        @JvmStatic
        public fun fromValue(`value`: kotlin.String): de.talnolor.hci.model.HCIConnectionScoreGroupSelectionVariant = values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
