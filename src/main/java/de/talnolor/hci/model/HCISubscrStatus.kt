/*
 * Lists subscription states, each paired with an identical string that toString returns and
 * fromValue parses back into the constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCISubscrStatus(val value: String) {
    ACTIVE("ACTIVE"),
    DEACTIVATED_BY_USER("DEACTIVATED_BY_USER"),
    END_OF_MONITORING("END_OF_MONITORING"),
    EXPIRED("EXPIRED"),
    INCOMP("INCOMP"),
    INVALID("INVALID"),
    MONITORING("MONITORING"),
    NONE("NONE"),
    NOT_MATCHING("NOT_MATCHING"),
    SNOOZED_TODAY("SNOOZED_TODAY"),
    TODAY_NOT_OBSERVED("TODAY_NOT_OBSERVED");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCISubscrStatus =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
