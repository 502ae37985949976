/*
 * Maps the one wire string AUTO to an enum constant: toString returns it, and fromValue matches
 * exactly and throws IllegalArgumentException for any other string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIJourneyTrackMatchAlgorithm(val value: String) {
    AUTO("AUTO");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIJourneyTrackMatchAlgorithm = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
