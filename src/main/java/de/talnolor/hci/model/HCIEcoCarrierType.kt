/*
 * Maps six three-letter carrier type codes to enum constants whose names equal their strings, so
 * serialization, toString, valueOf and fromValue all use the same text.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * eco data carrier type
 *
 * Values: BEE,IMT,PFT,PRT,PTM,PUT
 */
@Serializable
public enum class HCIEcoCarrierType(
    public val `value`: String
) {
    @SerialName(value = "BEE")
    BEE("BEE"),
    @SerialName(value = "IMT")
    IMT("IMT"),
    @SerialName(value = "PFT")
    PFT("PFT"),
    @SerialName(value = "PRT")
    PRT("PRT"),
    @SerialName(value = "PTM")
    PTM("PTM"),
    @SerialName(value = "PUT")
    PUT("PUT");

    override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCIEcoCarrierType = values().find {
            it.value == value
        } ?: throw kotlin.IllegalArgumentException(
                "Illegal value: ".plus(value)
            )
    }
}
