/*
 * Client info codes as a serializable enum, in which each constant carries its wire string and
 * fromValue looks that string up to get the constant back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIClientInfoCode(
        public val value: String,
        ) {
    OK("OK"),
    VD("VD"),
    VH("VH");

    public override fun toString(): String = value;

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIClientInfoCode = values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")

    };
}
