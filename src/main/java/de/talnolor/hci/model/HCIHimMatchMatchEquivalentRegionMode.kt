/*
 * Six constants each carry a string code equal to their name; fromValue and toString convert code
 * to constant and back.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable
import unnamed.MessageFormatter

@Serializable
enum class HCIHimMatchMatchEquivalentRegionMode(val value: String) {

    CONFIG("CONFIG"),

    EQUIVALENTS("EQUIVALENTS"),

    EQUI_MAINMAST("EQUI_MAINMAST"),

    EQUI_META("EQUI_META"),

    MASTS("MASTS"),

    NONE("NONE");

    companion object {

        @JvmStatic
        fun fromValue(value: String): HCIHimMatchMatchEquivalentRegionMode =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException(MessageFormatter.format("Illegal value: ", value))
    }

    /**
     * Returning the code, not a formatted name, lets fromValue(x.toString()) return x for every
     * constant.
     */
    override fun toString(): String {
        return value
    }
}
