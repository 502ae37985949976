/*
 * Maps the codes "B", "F" and "FB" to constants; toString returns a constant's code, and fromValue
 * parses a code back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIDirectionType(public val `value`: String) {
    B(value = "B"),

    F(value = "F"),

    FB(value = "FB");

    public override fun toString(): String = value

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "fb" throws IllegalArgumentException.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCIDirectionType = when (value) {
            "B" -> B

            "F" -> F

            "FB" -> FB

            else -> throw IllegalArgumentException(
                    "Illegal value: $value"
            )
        }
    }
}
