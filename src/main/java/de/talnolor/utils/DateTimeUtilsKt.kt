@file:JvmName("DateTimeUtilsKt")

package de.talnolor.utils

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Constructs a [ZonedDateTime] instance using the system default time zone and the milliseconds as epoch milliseconds (so the start of the epoch time is the 1970-01-01 00:00Z).
 *
 * @param millis the instant (as epoch milliseconds) to create the [ZonedDateTime] instance for.
 *
 * @return a [ZonedDateTime] instance with the given milliseconds with the system default timezone.
 */
fun millisToZonedDateTime(millis: Long): ZonedDateTime {
    // Uses the device's default zone, not the configured clock's zone, so the same millis give
    // different local times on devices in different zones.
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
}
