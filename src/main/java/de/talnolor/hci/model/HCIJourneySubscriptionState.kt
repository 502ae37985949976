/*
 * Serializable enum of single-letter journey subscription state codes, convertible from and to
 * their string value.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIJourneySubscriptionState(
    public val `value`: String
) {
    F("F"),
    N("N"),
    U("U");

    public override fun toString(): String = `value`

    public companion object {
        /**
         * Matches the exact string against the three constants. An unknown code such as "X" throws
         * IllegalArgumentException instead of returning null.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCIJourneySubscriptionState = values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
