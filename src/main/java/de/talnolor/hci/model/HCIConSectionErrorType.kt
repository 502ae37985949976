/*
 * Section error types as a serializable enum; fromValue scans all constants with case-sensitive
 * equality and throws IllegalArgumentException for any string that matches none.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIConSectionErrorType(
        public val value: String,
        ) {
    EXP("EXP"),
    NA("NA"),
    NR("NR"),
    OK("OK"),
    STALE("STALE"),
    WARN("WARN");

    public override fun toString(): String = value;

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIConSectionErrorType = values().find { it.value ==
                value
                } ?: throw IllegalArgumentException("Illegal value: $value")

    };
}
