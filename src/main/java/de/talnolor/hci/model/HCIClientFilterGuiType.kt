package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Filter type. SBOX = search box, CBOX = check
 * mark box, RAD = radio button, LST = selection
 * list, SWT = checkbox, and U = user agent
 * defined.
 */
@Serializable
enum class HCIClientFilterGuiType(val value: String) {

    @SerialName("CBOX") CBOX("CBOX"),

    @SerialName("LST") LST("LST"),

    @SerialName("RAD") RAD("RAD"),

    @SerialName("SBOX") SBOX("SBOX"),

    @SerialName("SWT") SWT("SWT"),

    @SerialName("U") U("U");

    /**
     * Returns the wire code, which matches the SerialName.
     */
    override fun toString(): String = value

    companion object {

        /**
         * Case-sensitive lookup; an unknown code such as "cbox" throws IllegalArgumentException
         * rather than returning null.
         */
        @JvmStatic
        fun fromValue(value: String): HCIClientFilterGuiType = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
