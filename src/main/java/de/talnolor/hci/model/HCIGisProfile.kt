/*
 * Maps six single-letter codes to constants. fromValue returns the first constant whose code
 * matches exactly, so "K" gives K, and any other string throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisProfile(val value: String) {
    U("U"),
    F("F"),
    B("B"),
    K("K"),
    P("P"),
    T("T");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIGisProfile = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
