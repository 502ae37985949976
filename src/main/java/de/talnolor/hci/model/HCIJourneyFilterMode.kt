/*
 * Serializable enum of filter modes whose string values match their names, converted both ways by
 * toString and fromValue.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIJourneyFilterMode(public val `value`: String) {
    BIT("BIT"),
    EXC("EXC"),
    INC("INC"),
    UNDEF("UNDEF");
    
    override fun toString(): String = value
    
    public companion object {
        /**
         * Unknown strings throw IllegalArgumentException, and matching is exact and
         * case-sensitive.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCIJourneyFilterMode =
            requireNotNull(HCIJourneyFilterMode.values().find { it.value == value }) {
            "Illegal value: $value" }
    }
}
