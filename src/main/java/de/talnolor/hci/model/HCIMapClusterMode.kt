/*
 * Lists the three map cluster modes, converting each to and from its string code.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIMapClusterMode(val value: String) {
    ALL("ALL"),
    KEY("KEY"),
    OFF("OFF");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIMapClusterMode {
            // Matching is case-sensitive, so "off" throws IllegalArgumentException rather than
            // resolving to OFF.
            return HCIMapClusterMode.values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
        }
    }
}
