/*
 * Lists the method constants with the string each one serializes to; JOURNEY_COURSE is the only
 * one.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIStructGraphMethod(val value: String) {

    JOURNEY_COURSE("JOURNEY_COURSE");

    override fun toString(): String = value

    companion object {

        /**
         * Matches the exact text, so "journey_course" throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIStructGraphMethod = when (value) {
            "JOURNEY_COURSE" -> JOURNEY_COURSE
            else -> throw IllegalArgumentException(("Illegal value: $value"))
        }
    }
}
