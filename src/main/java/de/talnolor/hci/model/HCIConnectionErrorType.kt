/*
 * Connection error types as a serializable enum; toString returns value, so passing a constant's
 * string to fromValue gives back that constant, while unknown strings raise
 * IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIConnectionErrorType(
        public val value: String,
        ) {
    EXP("EXP"),
    OK("OK"),
    OK_LATE("OK_LATE"),
    RCF("RCF"),
    REM("REM"),
    WARN("WARN");

    public override fun toString(): String = value;

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIConnectionErrorType = values().find { it.value ==
                value
                } ?: throw IllegalArgumentException("Illegal value: $value")

    };
}
