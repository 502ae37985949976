/*
 * Maps the lowercase strings eur, nor and std to enum constants; serialization and toString use
 * the lowercase value, while the constant names are uppercase.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * eco data electricity source type
 *
 * Values: eur,nor,std
 */
@Serializable
public enum class HCIEcoElectricitySource(
    public val `value`: String
) {
    @SerialName(value = "eur")
    EUR("eur"),
    @SerialName(value = "nor")
    NOR("nor"),
    @SerialName(value = "std")
    STD("std");

    override fun toString(): String = value

    public companion object {
        @JvmStatic
        public fun fromValue(`value`: String): HCIEcoElectricitySource = values().find {
            it.value == value
        } ?: throw kotlin.IllegalArgumentException(
                "Illegal value: ".plus(value)
            )
    }
}
