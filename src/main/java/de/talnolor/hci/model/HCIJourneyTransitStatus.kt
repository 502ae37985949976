/*
 * Holds the one-letter transit status codes. toString gives the code, and fromValue maps a code
 * back, throwing IllegalArgumentException for anything other than exactly U, P or A.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Transit status of a journey: unknown, planned, active.
 */
@Serializable
enum class HCIJourneyTransitStatus(val value: String) {
    U("U"),
    P("P"),
    A("A");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIJourneyTransitStatus = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
