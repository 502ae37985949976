/*
 * Lists the train position modes. Each constant's value string equals its name, so toString and
 * the serialized form give the same text.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIJourneyTrainPosMode(val value: String) {
    CALC("CALC"),
    CALC_ONLY("CALC_ONLY"),
    CALC_REPORT("CALC_REPORT"),
    CALC_FOR_REPORT("CALC_FOR_REPORT"),
    CALC_FOR_REPORT_START("CALC_FOR_REPORT_START"),
    REPORT_ONLY("REPORT_ONLY"),
    REPORT_ONLY_WITH_STOPS("REPORT_ONLY_WITH_STOPS");

    override fun toString(): String = value

    companion object {
        /**
         * fromValue searches values() in order for an exact, case-sensitive match and throws
         * IllegalArgumentException when none matches.
         */
        @JvmStatic
        fun fromValue(value: String): HCIJourneyTrainPosMode = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
