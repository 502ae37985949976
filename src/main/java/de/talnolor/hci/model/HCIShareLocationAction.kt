/*
 * Lists share-location actions for kotlinx.serialization, and each constant keeps a text value
 * that toString returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * @property value Textwert der Aktion
 */
@Serializable
enum class HCIShareLocationAction(val value: String) {
    CON("CON"), MAP("MAP"), SRV("SRV"), STB("STB");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is case-sensitive, so "con" finds no constant and throws
         * IllegalArgumentException rather than returning CON.
         */
        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
