/*
 * Lists service error codes whose value strings equal their names. fromValue looks up a code by
 * exact match and throws IllegalArgumentException for any code outside these six, so an unlisted
 * code from a response cannot be mapped to a constant.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error of a service request; OK when it was answered.
 */
@Serializable
enum class HCIServiceError(val value: String) {
    OK("OK"),
    FAIL("FAIL"),
    PARAMETER("PARAMETER"),
    LOCATION("LOCATION"),
    NO_MATCH("NO_MATCH"),
    H890("H890");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): HCIServiceError = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
