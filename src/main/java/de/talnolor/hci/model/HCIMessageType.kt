/*
 * Holds message-type strings as enum constants. fromValue and toString convert between a constant
 * and its string, so fromValue(x.toString()) returns x for every constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIMessageType(val value: String) {
    EXTC("EXTC"),
    HIM("HIM"),
    ICON("ICON"),
    REM("REM"),
    TRAF("TRAF"),
    UNDEF("UNDEF");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIMessageType {
            val values = HCIMessageType.values()
            var result: HCIMessageType? = null
            for (v in values) {
                if (v.value == value) {
                    result = v
                    break
                }
            }
            // An unknown string such as "traf" leaves result null, and require throws
            // IllegalArgumentException with that text.
            require(result != null) {
                "Illegal value: ${value}"
            }
            return result
        }
    }
}
