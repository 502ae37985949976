/*
 * Lists where a transfer feasibility judgement comes from, each constant paired with an identical
 * string used for output and parsing.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCISubscrTransferFeasibilitySource(val value: String) {
    EXTERNAL_SYSTEM("EXTERNAL_SYSTEM"),
    TALNOLOR("TALNOLOR"),
    INCOMP("INCOMP"),
    UNKNOWN("UNKNOWN");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISubscrTransferFeasibilitySource =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
