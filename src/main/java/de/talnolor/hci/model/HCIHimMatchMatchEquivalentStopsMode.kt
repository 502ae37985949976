package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * during himsearch for a new stop equivalent stops are identified. This parameter defines how they should be matched (NO_STOP, NEVER, NOT_MATCHED, ALWAYS, CONFIG)
 */
@Serializable
enum class HCIHimMatchMatchEquivalentStopsMode(val value: kotlin.String) {

    ALWAYS("ALWAYS"),
    CONFIG("CONFIG"),
    NEVER("NEVER"),
    NOT_MATCHED("NOT_MATCHED"),
    NO_STOP("NO_STOP");


    /**
     * fromValue scans all entries and matches the code exactly, so "always" or an unknown mode
     * throws IllegalArgumentException instead of defaulting.
     */
    companion object {
        /**
         * Create enum from [value].
         */
        @JvmStatic
        fun fromValue(value: kotlin.String) = requireNotNull(values().firstOrNull { it.value == value }) { "Illegal value: $value" }
    }

    /**
     * @return value of [HCIHimMatchMatchEquivalentStopsMode].
     */
    override fun toString(): String {
        // toString yields the raw code, so "NOT_MATCHED" can be put straight into a request
        // string.
        return value
    }
}
