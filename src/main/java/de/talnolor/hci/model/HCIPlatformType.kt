/*
 * Enumerates platform type codes. Each string value equals its constant name, so serialization,
 * toString and fromValue all use the same short code.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIPlatformType(val value: String) {
    CI("CI"),
    CO("CO"),
    FL("FL"),
    GA("GA"),
    H("H"),
    PI("PI"),
    PL("PL"),
    SL("SL"),
    ST("ST"),
    U("U"),
    X("X");

    override fun toString(): String = value

    companion object {
        /**
         * Unlisted codes such as "Z" throw IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIPlatformType = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
