/*
 * Lists the kinds of connection section, each carrying its wire string, with a lookup from that
 * string back to the constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIConSectionType(val value: String) {
    JNY("JNY"),
    TRSF("TRSF"),
    WALK("WALK"),
    BIKE("BIKE"),
    KISS("KISS"),
    PARK("PARK"),
    TAXI("TAXI"),
    TETA("TETA"),
    DEVI("DEVI"),
    CHKI("CHKI"),
    CHKO("CHKO");

    override fun toString(): String = value

    companion object {
        /**
         * Linear, case-sensitive match on value: "WALK" gives WALK, while "walk" or an unknown
         * code throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIConSectionType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
