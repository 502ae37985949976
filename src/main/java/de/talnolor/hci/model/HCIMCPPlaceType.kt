/*
 * Holds a single constant, UNDEF. fromValue accepts only the exact string UNDEF and throws
 * IllegalArgumentException for any other input.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIMCPPlaceType(val value: String) {
    UNDEF("UNDEF");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIMCPPlaceType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
