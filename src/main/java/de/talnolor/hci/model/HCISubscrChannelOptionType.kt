/*
 * One-entry enum, serialized under its name CUSTOMER_TYPE, which is also what its value and
 * toString return.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCISubscrChannelOptionType(val value: String) {
    CUSTOMER_TYPE("CUSTOMER_TYPE");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISubscrChannelOptionType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")

        /**
         * Alias of fromValue, so an unknown string throws and never yields null.
         */
        @JvmStatic
        fun findByValue(value: String): HCISubscrChannelOptionType = fromValue(value)
    }
}
