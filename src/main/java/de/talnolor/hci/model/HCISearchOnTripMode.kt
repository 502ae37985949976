package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property value serial name of this enum constant
 */
@Serializable
public enum class HCISearchOnTripMode(public val value: String) {
    /**
     * SerialName and value must stay identical; fromValue is case-sensitive, so "jc" throws
     * IllegalArgumentException.
     */
    @SerialName("JC")
    JC("JC"),
    @SerialName("JI")
    JI("JI"),
    @SerialName("RC")
    RC("RC"),
    ;

    public override fun toString(): String = value

    public companion object {
        /**
         * Returns the [HCISearchOnTripMode] enum entry with the given value.
         * Throws [IllegalArgumentException] if value is unknown.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCISearchOnTripMode =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
