/*
 * Lists shape types for kotlinx.serialization, and each constant keeps a text value that toString
 * returns.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * @property value Textwert des Typs
 */
@Serializable
enum class HCIShapeType(val value: String) {
    B("B"), C("C"), H("H"), R("R"), RES("RES"), U("U");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Searches values() in order; a text such as "X" matches no constant and throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
