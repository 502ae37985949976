/*
 * Holds a single route type, U. fromValue matches only the exact string "U" and throws
 * IllegalArgumentException for any other input, including lowercase "u".
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIProductRouteType(val value: String) {
    U("U");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIProductRouteType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
