/*
 * Maps share-mode strings to entries: fromValue takes the first entry whose value equals the
 * string exactly, so "MAIL" returns MAIL while "mail" throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIShareMode(val value: String) {
    MAIL("MAIL"),
    SMS("SMS"),
    TEXT("TEXT");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIShareMode = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
