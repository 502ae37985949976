/*
 * Subscription states as a serializable enum; serialized names equal the constant names, which
 * equal each value, so decoding and fromValue accept the same strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIConSubscriptionState(
        public val value: String,
        ) {
    F("F"),
    N("N"),
    P("P"),
    U("U");

    public override fun toString(): String = value;

    public companion object {
        @JvmStatic
        public fun fromValue(value: String): HCIConSubscriptionState = values().find { it.value ==
                value
                } ?: throw IllegalArgumentException("Illegal value: $value")

    };
}
