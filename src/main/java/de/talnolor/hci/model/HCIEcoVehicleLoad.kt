/*
 * Holds a single constant, AVG, and toString yields "AVG". fromValue accepts only that exact
 * string and throws IllegalArgumentException for anything else, including "avg".
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIEcoVehicleLoad(val value: String) {
    AVG("AVG");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIEcoVehicleLoad = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
