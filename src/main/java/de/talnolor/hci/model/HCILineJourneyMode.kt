/*
 * Serializable enum of four string codes whose toString returns the code; fromValue matches
 * exactly and case-sensitively, so "rep" throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILineJourneyMode(val value: String) {

    ALL("ALL"),

    OFF("OFF"),

    REP("REP"),

    UNDEF("UNDEF");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

    }

}
