/*
 * Enumerates location roles as string codes; toString emits the code and fromValue parses it back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisLocationMode(val value: String) {
    ARR("ARR"), DEP("DEP"), UNDEF("UNDEF"), VIA("VIA");

    override fun toString(): String = value

    companion object {
        /**
         * The match is exact and case-sensitive, so "arr" throws.
         */
        @JvmStatic
        fun fromValue(v: String) = values().firstOrNull { it.value == v }
            ?: throw IllegalArgumentException(
                "Illegal value: $v"
            )
    }
}
