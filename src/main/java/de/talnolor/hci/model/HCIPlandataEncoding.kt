/*
 * Lists character encoding names as enum constants. SerialName makes serialization use the
 * hyphenated name, which also equals value, so toString, fromValue and the serialized form all
 * agree.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIPlandataEncoding(val value: String) {
    @SerialName("ISO-8859-1") ISO_8859_1("ISO-8859-1"),
    @SerialName("ISO-8859-15") ISO_8859_15("ISO-8859-15"),
    @SerialName("ISO-8859-2") ISO_8859_2("ISO-8859-2"),
    @SerialName("ISO-8859-5") ISO_8859_5("ISO-8859-5"),
    @SerialName("ISO-8859-9") ISO_8859_9("ISO-8859-9"),
    /**
     * UNKNOWN has no SerialName, so its serialized name, constant name and value are all UNKNOWN.
     */
    UNKNOWN("UNKNOWN"),
    @SerialName("UTF-16") UTF_16("UTF-16"),
    @SerialName("UTF-32") UTF_32("UTF-32"),
    @SerialName("UTF-8") UTF_8("UTF-8");

    override fun toString(): String = value

    companion object {
        /**
         * Needs the exact hyphenated spelling, so "UTF-8" matches but "UTF_8" throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromValue(value: String): HCIPlandataEncoding = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
