/*
 * Lists the three customer types, each serialized, stored and printed as its code, so
 * fromValue(x.toString()) always returns x.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class HCITariffCustomerType(val value: String) {
    @SerialName("GK")
    GK("GK"),
    @SerialName("KMU")
    KMU("KMU"),
    @SerialName("PK")
    PK("PK");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Any string other than GK, KMU or PK throws IllegalArgumentException instead of yielding
         * null.
         */
        @JvmStatic
        fun fromValue(value: String): HCITariffCustomerType = entries.firstOrNull{ it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
