/*
 * Eleven entries, each serialized under its name, which equals its value; toString returns that
 * value, so fromValue(type.toString()) returns type for every entry.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kinds of subscription a channel takes; PushChannel.ReportType has the same names.
 */
@Serializable
enum class HCISubscrType(val value: String) {
    UNDEF("UNDEF"),
    DETAILS_JOURNEY("DETAILS_JOURNEY"),
    DETAILS_CONNECTION("DETAILS_CONNECTION"),
    DETAILS_INTERVAL("DETAILS_INTERVAL"),
    STATISTICS_REGION("STATISTICS_REGION"),
    STATISTICS_LINE("STATISTICS_LINE"),
    STATISTICS_STOP("STATISTICS_STOP"),
    STATISTICS_ORGANISATION("STATISTICS_ORGANISATION"),
    FEED_RSS("FEED_RSS"),
    FEED_TWITTER("FEED_TWITTER"),
    INCOMP("INCOMP");

    override fun toString(): String = value

    companion object {
        /**
         * Linear scan over values(), which copies the entry array on each call; a miss throws
         * IllegalArgumentException and does not fall back to UNDEF.
         */
        @JvmStatic
        fun fromValue(value: String): HCISubscrType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Illegal value: $value")

        @JvmStatic
        fun findByValue(value: String): HCISubscrType = fromValue(value)
    }
}
