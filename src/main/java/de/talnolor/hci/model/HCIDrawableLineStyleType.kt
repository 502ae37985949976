/*
 * Maps the four line style strings used in serialized data to enum constants; toString and
 * fromValue convert back and forth using the same exact strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Style of the line. Values: [SOLID,DOT,DASH,GAP]
 *
 * Values: DASH,DOT,GAP,SOLID
 */
@Serializable
public enum class HCIDrawableLineStyleType(
    public val `value`: String
) {
    @SerialName(value = "DASH")
    DASH("DASH"),
    @SerialName(value = "DOT")
    DOT("DOT"),
    @SerialName(value = "GAP")
    GAP("GAP"),
    @SerialName(value = "SOLID")
    SOLID("SOLID");

    override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCIDrawableLineStyleType = values().find {
            it.value == value
        } ?: throw kotlin.IllegalArgumentException(
                "Illegal value: ".plus(value)
            )
    }
}
