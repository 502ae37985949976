/*
 * Holds the content-type strings of a message as enum constants. toString gives back each
 * constant's string, and fromValue turns a string into its constant by a linear, case-sensitive
 * scan.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIMessageContentType(val value: String) {
    EMAIL("EMAIL"),
    I("I"),
    SMS("SMS"),
    T("T"),
    TEL("TEL"),
    U("U"),
    UNDEF("UNDEF");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIMessageContentType {
            val values = HCIMessageContentType.values()
            var result: HCIMessageContentType? = null
            for (v in values) {
                if (v.value == value) {
                    result = v
                    break
                }
            }
            // Input that matches no constant, for example "sms", throws IllegalArgumentException.
            require(result != null) {
                "Illegal value: ${value}"
            }
            return result
        }
    }
}
