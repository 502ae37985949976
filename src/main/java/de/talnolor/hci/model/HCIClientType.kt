/*
 * Client types as a serializable enum whose constants map one-to-one to wire strings, and
 * fromValue reverses toString.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HCIClientType(
        public val value: String,
        ) {
    /**
     * This constant's name cannot equal its value, so SerialName keeps the serialized form
     * matching value.
     */
    @SerialName("")
    _EMPTY_(""),
    AND("AND"),
    API("API"),
    HIM("HIM"),
    IPH("IPH"),
    MCT("MCT"),
    SALES("SALES"),
    WEB("WEB");

    public override fun toString(): String = value;

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIClientType = values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")

    };
}
