/*
 * Enumerates the accepted search request types; each constant's string value equals its name, and
 * toString returns it.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIOneFieldSearchRequestType(public val `value`: String) {
    CON("CON"),
    MAP("MAP"),
    STB_ARR("STB_ARR"),
    STB_DEP("STB_DEP"),
    TS("TS"),
    U("U");

    public override fun toString(): String = value

    public companion object {
        /**
         * Case-sensitive match on value; an unknown string such as "con" throws
         * IllegalArgumentException.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCIOneFieldSearchRequestType =
            requireNotNull(HCIOneFieldSearchRequestType.entries.find { it.value == value }) {
                "Illegal value: $value"
            }
    }
}
