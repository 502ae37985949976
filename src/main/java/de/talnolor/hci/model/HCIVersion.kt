/*
 * @SerialName makes V_1_66 serialize as "1.66", the same string that toString returns and
 * fromValue accepts; any other version string throws IllegalArgumentException.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCIVersion(val value: String) {
    @SerialName("1.66") V_1_66("1.66");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIVersion = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
