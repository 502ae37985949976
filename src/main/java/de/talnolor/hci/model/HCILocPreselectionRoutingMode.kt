/*
 * Serializable enum of two codes, ESTIMATE and ROUTE; toString returns the code, and fromValue
 * maps it back or throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocPreselectionRoutingMode(val value: String) {

    ESTIMATE("ESTIMATE"),

    ROUTE("ROUTE");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

    }

}
