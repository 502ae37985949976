/*
 * Enum of two match modes; each one's value string is both its toString output and its fromValue
 * lookup key.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIHimMatchTrainMatchMode(val value: String) {
    INTERVAL("INTERVAL"),
    START("START");

    override fun toString(): String = value

    companion object {
        /**
         * The match is exact and case-sensitive, and unknown strings throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIHimMatchTrainMatchMode =
            entries.firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
