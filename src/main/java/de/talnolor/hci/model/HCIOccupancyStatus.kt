/*
 * Serializable enum of five occupancy codes whose string values equal their names; toString
 * returns that value.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIOccupancyStatus(val value: String) {
    H("H"),
    L("L"),
    M("M"),
    NA("NA"),
    U("U");

    override fun toString() = value

    companion object {
        /**
         * Scans every constant for an exact match and throws IllegalArgumentException when none
         * matches.
         */
        @JvmStatic
        fun fromValue(value: String): HCIOccupancyStatus =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
