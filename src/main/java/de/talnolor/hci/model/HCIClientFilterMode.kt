/*
 * Pairs each filter mode with its code; serialization reads the SerialName, while toString and
 * fromValue use value.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Filter mode. Interpretation depends on the filter. */
@Serializable
enum class HCIClientFilterMode(val value: String) {

    @SerialName("EXC") EXC("EXC"),

    @SerialName("INC") INC("INC");

    override fun toString(): String = value

    companion object {

        /**
         * Matching is case-sensitive, so any other string throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIClientFilterMode = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
