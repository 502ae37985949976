/*
 * Serializable enum of two codes; toString yields the code, and fromValue(code) inverts it,
 * throwing IllegalArgumentException for any unmatched input.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCILocGraphType(val value: String) {

    RT_CORRIDOR("RT_CORRIDOR"),

    RT_GRAPH("RT_GRAPH");

    override fun toString(): String = value

    companion object {

        @JvmStatic
        fun fromValue(value: String) = values().find { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")

    }

}
