package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * CONFIG, H, F, SF, V, SV, B, SFV, S
 */
@Serializable
enum class HCIHimMatchMatchEquivalentStopTypes(val value: kotlin.String) {

    B("B"),
    CONFIG("CONFIG"),
    F("F"),
    H("H"),
    S("S"),
    SF("SF"),
    SFV("SFV"),
    SV("SV"),
    V("V");


    /**
     * fromValue compares exact, case-sensitive strings, so "cfg" or "b" fails with
     * IllegalArgumentException rather than returning null.
     */
    companion object {
        /**
         * Create enum from [value].
         */
        @JvmStatic
        fun fromValue(value: kotlin.String) = requireNotNull(values().firstOrNull { it.value == value }) { "Illegal value: $value" }
    }

    /**
     * @return value of [HCIHimMatchMatchEquivalentStopTypes].
     */
    override fun toString(): String {
        // Returns the wire code, so string templates and logs show "SFV" rather than an enum
        // description.
        return value
    }
}
