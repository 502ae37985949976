/*
 * Converts the one-letter codes U, P and R to constants and back. fromValue compares
 * case-sensitively, so "P" returns P and "p" throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of a connection: unknown, planned, realtime.
 */
@Serializable
enum class HCIConnectionStatus(val value: String) {
    U("U"),
    P("P"),
    R("R");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIConnectionStatus = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
