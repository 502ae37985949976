/*
 * Serializable enum of five auth type codes; toString gives each code and fromValue maps a code
 * back to its entry.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIAuthType
constructor(val value: String) {
    AID("AID"),
    CIP("CIP"),
    HASH("HASH"),
    OFF("OFF"),
    USER("USER");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIAuthType {
            // The match is exact and case-sensitive, so "aid" throws.
            return values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
