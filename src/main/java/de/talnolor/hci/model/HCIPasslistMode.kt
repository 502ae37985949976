/*
 * Defines the three pass-list modes. Each mode carries its own string value, which toString
 * returns and fromValue looks up.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIPasslistMode(val value: String) {
    ALL("ALL"),
    IMP("IMP"),
    OFF("OFF");

    override fun toString(): String = value

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unmatched string throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIPasslistMode = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
