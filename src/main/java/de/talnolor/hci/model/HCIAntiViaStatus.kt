/*
 * Serializable enum of four status codes, each carrying a string equal to its name, which toString
 * returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIAntiViaStatus
constructor(val value: String) {
    NCAVM("NCAVM"),
    NCAVO("NCAVO"),
    NPAVM("NPAVM"),
    NPAVO("NPAVO");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIAntiViaStatus {
            // The match is case-sensitive, and unknown strings throw IllegalArgumentException.
            return values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
