/*
 * Enum of change-time profile names, each tied to a string that toString returns and fromValue
 * maps back to the constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Name eines Umsteigezeitprofils.
 */
@Serializable
public enum class HCIChangeTimeProfile(public val `value`: String) {
    COZY("COZY"),
    FAST("FAST"),
    SLOW("SLOW"),
    STD("STD");

    override fun toString(): String = `value`

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCIChangeTimeProfile = HCIChangeTimeProfile.values().firstOrNull {
                // Matching uses exact, case-sensitive equality, so "fast" throws
                // IllegalArgumentException instead of returning FAST.
                it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
