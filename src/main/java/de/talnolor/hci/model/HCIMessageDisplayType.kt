/*
 * Holds the display-type strings of a message as enum constants. Each constant's name equals its
 * string, so kotlinx serialization by name and toString write the same text.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIMessageDisplayType(val value: String) {
    COL("COL"),
    EXP("EXP"),
    HIDE("HIDE"),
    U("U");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIMessageDisplayType {
            val values = HCIMessageDisplayType.values()
            var result: HCIMessageDisplayType? = null
            for (v in values) {
                if (v.value == value) {
                    result = v
                    break
                }
            }
            // A string such as "hide" matches no constant, so require throws
            // IllegalArgumentException.
            require(result != null) {
                "Illegal value: ${value}"
            }
            return result
        }
    }
}
