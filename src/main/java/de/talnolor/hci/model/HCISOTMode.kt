/*
 * Maps the wire strings of a serialized model field to enum constants for kotlinx.serialization.
 * Each constant's @SerialName equals its constructor value, so JSON decoding, toString and
 * fromValue all agree on the same text. fromValue is the lookup for code that holds a raw string
 * rather than decoding JSON.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property value serial name of this enum constant
 */
@Serializable
public enum class HCISOTMode(public val value: String) {
    @SerialName("AT_CHANGE_STOP")
    AT_CHANGE_STOP("AT_CHANGE_STOP"),
    @SerialName("AT_CORRECTION_POINT")
    AT_CORRECTION_POINT("AT_CORRECTION_POINT"),
    @SerialName("AT_DESTINATION")
    AT_DESTINATION("AT_DESTINATION"),
    @SerialName("AT_LAST_USABLE_STOP")
    AT_LAST_USABLE_STOP("AT_LAST_USABLE_STOP"),
    @SerialName("AT_PASSED_STOP")
    AT_PASSED_STOP("AT_PASSED_STOP"),
    @SerialName("BEFORE_PASSED_STOP")
    BEFORE_PASSED_STOP("BEFORE_PASSED_STOP"),
    @SerialName("BEFORE_TRAVEL")
    BEFORE_TRAVEL("BEFORE_TRAVEL"),
    @SerialName("CHECK_COMPLETE_TRAIN")
    CHECK_COMPLETE_TRAIN("CHECK_COMPLETE_TRAIN"),
    @SerialName("ERROR")
    ERROR("ERROR"),
    @SerialName("ERROR_ALL_TRAINS_FILTERED")
    ERROR_ALL_TRAINS_FILTERED("ERROR_ALL_TRAINS_FILTERED"),
    @SerialName("ERROR_IN_RECONSTRUCTION")
    ERROR_IN_RECONSTRUCTION("ERROR_IN_RECONSTRUCTION"),
    @SerialName("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION")
    ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION"),
    @SerialName("ERROR_SEARCH_FROM_TRAIN_BEFORE_START")
    ERROR_SEARCH_FROM_TRAIN_BEFORE_START("ERROR_SEARCH_FROM_TRAIN_BEFORE_START"),
    @SerialName("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION")
    ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION"),
    @SerialName("ERROR_STAY_IN_CURRENT_CONNECTION")
    ERROR_STAY_IN_CURRENT_CONNECTION("ERROR_STAY_IN_CURRENT_CONNECTION"),
    @SerialName("ERROR_TRAIN_CANCELLED")
    ERROR_TRAIN_CANCELLED("ERROR_TRAIN_CANCELLED"),
    @SerialName("FROM_START")
    FROM_START("FROM_START"),
    @SerialName("IN_TRAIN")
    IN_TRAIN("IN_TRAIN"),
    @SerialName("TO_BE_DEFINED_IN_SERVER")
    TO_BE_DEFINED_IN_SERVER("TO_BE_DEFINED_IN_SERVER"),
    /**
     * UNKNOWN is an ordinary constant: fromValue does not fall back to it for an unrecognized
     * string but throws instead.
     */
    @SerialName("UNKNOWN")
    UNKNOWN("UNKNOWN"),
    ;

    /**
     * Returns the wire string, so string templates and logging print exactly the serialized text.
     */
    public override fun toString(): String = value

    /**
     * fromValue compares by exact, case-sensitive equality and scans a fresh values() array on
     * every call, so "in_train" throws rather than matching IN_TRAIN.
     */
    public companion object {
        /**
         * Returns the [HCISOTMode] enum entry with the given value.
         * Throws [IllegalArgumentException] if value is unknown.
         */
        @JvmStatic
        public fun fromValue(`value`: String): HCISOTMode =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
