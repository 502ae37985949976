/*
 * Lists how feasible a transfer is, each constant paired with an identical string that toString
 * returns and fromValue parses.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCISubscrTransferFeasibility(val value: String) {
    CERTAIN("CERTAIN"),
    GUARANTEED("GUARANTEED"),
    IMPOSSIBLE("IMPOSSIBLE"),
    INCOMP("INCOMP"),
    UNCERTAIN("UNCERTAIN"),
    UNDECIDED("UNDECIDED"),
    UNKNOWN("UNKNOWN");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISubscrTransferFeasibility =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
