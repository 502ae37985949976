/*
 * Serializable enum of six filter modes whose string values equal their constant names.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCIGisFilterMode(val value: kotlin.String) {

    B("B"),
    F("F"),
    FB("FB"),
    FBT("FBT"),
    T("T"),
    U("U");

    /**
     * Returns the string value, so toString gives the same text that fromValue accepts.
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Exact, case-sensitive match, so "fb" throws IllegalArgumentException while "FB" returns
         * FB.
         */
        @JvmStatic
        fun fromValue(value: kotlin.String): HCIGisFilterMode = requireNotNull(values().find { it.value == value }) { "Illegal value: $value" }
    }
}
