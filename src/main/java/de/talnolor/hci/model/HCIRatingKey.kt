/*
 * Defines five serializable rating keys, each printed as and parsed from its own string.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIRatingKey(val value: String) {
    A("A"),
    C("C"),
    P("P"),
    S("S"),
    T("T");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIRatingKey =
            HCIRatingKey.values().find { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
