/*
 * Each code serializes under its entry name, which equals its value and what toString returns, so
 * a flag written out reads back unchanged through fromValue or findByValue.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Events a subscription monitors; the push settings send them by name.
 */
@Serializable
enum class HCISubscrMonitorFlags(val value: String) {
    AF("AF"),
    AR("AR"),
    DF("DF"),
    DR("DR"),
    DV("DV"),
    OF("OF"),
    PF("PF");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISubscrMonitorFlags = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")

        /**
         * Alias of fromValue; an unknown code such as "XX" throws IllegalArgumentException.
         */
        @JvmStatic
        fun findByValue(value: String): HCISubscrMonitorFlags = fromValue(value)
    }
}
