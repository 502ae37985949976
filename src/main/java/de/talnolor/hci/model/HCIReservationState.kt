package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public enum class HCIReservationState (public val value: String) {
/**
     * Reservation possible
     */
    B("B"),
/**
     * Reservation not possible
     */
    F("F"),
/**
     * No reservation information present
     */
    N("N"),
/**
     * Reservation appendix needed
     */
    S("S"),
/**
     * Reservation appendix and possibly seat reservation needed
     */
    U("U");

    /**
     * Returns the one-letter code, so fromValue(x.toString()) always gives back the same constant.
     */
    override fun toString(): String = value

    public companion object {
        /**
         * An unknown or lowercase code throws IllegalArgumentException.
         */
        @JvmStatic
        public fun fromValue(value: String): HCIReservationState =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
    }
}
