/*
 * Maps the single-letter size codes D, H, L, N and S to enum constants, both for kotlinx
 * serialization and for lookup by string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIIconSize(val value: String) {
    @SerialName("D")
    D("D"),
    @SerialName("H")
    H("H"),
    @SerialName("L")
    L("L"),
    @SerialName("N")
    N("N"),
    @SerialName("S")
    S("S");

    /**
     * Returns the code string itself rather than relying on the constant name.
     */
    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIIconSize {
            // Linear scan over all constants, compared case-sensitively; an unknown code such as
            // "d" throws IllegalArgumentException instead of returning null.
            for (s in values()) {
                if (s.value == value) {
                    return s
                }
            }
            throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
