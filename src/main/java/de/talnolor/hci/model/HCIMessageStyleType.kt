/*
 * Holds the style-type strings of a message as enum constants. fromValue walks values() in
 * declaration order and stops at the first constant whose string equals the input exactly.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIMessageStyleType(val value: String) {
    C("C"),
    I("I"),
    M("M"),
    U("U");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIMessageStyleType {
            val values = HCIMessageStyleType.values()
            var result: HCIMessageStyleType? = null
            for (v in values) {
                if (v.value == value) {
                    result = v
                    break
                }
            }
            // Unmatched input throws IllegalArgumentException naming the rejected value.
            require(result != null) {
                "Illegal value: ${value}"
            }
            return result
        }
    }
}
