package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HCISubscrResultCode(val value: String) {
    @SerialName("ERROR")
ERROR("ERROR"),

    @SerialName("INCOMP")
INCOMP("INCOMP"),

    @SerialName("OK")
OK("OK");

    override fun toString(): String = value

companion object {
        /**
        * Converts the provided [value] to a [HCISubscrResultCode].
        *
        * Throws [IllegalArgumentException] if there is no known enum item for [value].
        */
        @JvmStatic
        fun fromValue(`value`: String): HCISubscrResultCode = values().firstOrNull { it.value == `value` }
                ?: throw IllegalArgumentException("Illegal value: $`value`")
    }
}
