/*
 * Enumerates the scoring types a connection scoring can carry; each constant's string is its
 * serialized name and its toString result, and fromValue looks a constant up by that string,
 * throwing on anything unknown.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HCIConnectionScoringType(public val `value`: kotlin.String) {
    @SerialName(value = "AT")
    AT("AT"),

    @SerialName(value = "CAL")
    CAL("CAL"),

    @SerialName(value = "CF")
    CF("CF"),

    @SerialName(value = "CO")
    CO("CO"),

    /**
     * The constant is named CO_2, but its serialized and lookup value is "CO2", so
     * fromValue("CO_2") throws.
     */
    @SerialName(value = "CO2")
    CO_2("CO2"),

    @SerialName(value = "DT")
    DT("DT"),

    @SerialName(value = "OC")
    OC("OC"),

    @SerialName(value = "PT")
    PT("PT"),

    @SerialName(value = "TI")
    TI("TI"),

    @SerialName(value = "UT")
    UT("UT");

    override fun toString(): kotlin.String = value

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: kotlin.String): de.talnolor.hci.model.HCIConnectionScoringType = values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
