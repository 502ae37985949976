/*
 * Serializable enum of two codes; fromValue scans values() in order and throws
 * IllegalArgumentException when no constant's value equals the input.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocMatchDataSource(val value: String) {

    GS("GS"),

    PSF("PSF");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

    }

}
