/*
 * Serializable enum of ARR and DEP codes; fromValue("DEP") returns DEP, while any other unmatched
 * string throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocationDataType(val value: String) {

    ARR("ARR"),

    DEP("DEP");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

    }

}
