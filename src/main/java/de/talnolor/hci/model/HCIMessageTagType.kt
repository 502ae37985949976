/*
 * Holds one tag type, RES_GEO_FLY_WEB, whose value equals its name. fromValue accepts only that
 * exact string and throws IllegalArgumentException for anything else.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIMessageTagType(val value: String) {
    RES_GEO_FLY_WEB("RES_GEO_FLY_WEB");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIMessageTagType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
