package de.talnolor.utils

import java.time.Clock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

/*
 * Holds some global, useful formatters for date-time formatting and parsing.
 * Also global accessible Clock to get the current time (and other time different operations).
 */
object DateTimeUtils {

    /**
     * Seconds are optional when parsing, so both "07:05" and "07:05:30" are accepted; each field
     * needs exactly two digits, so "7:05" is rejected.
     */
    val hourMinuteSecondFormatter: DateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendValue(ChronoField.HOUR_OF_DAY, 2).appendLiteral(':').appendValue(ChronoField.MINUTE_OF_HOUR, 2)
            .optionalStart().appendLiteral(':').appendValue(ChronoField.SECOND_OF_MINUTE, 2).toFormatter()

    /**
     * Hours and minutes only, as "HH:mm"; seconds are never printed.
     */
    val hourMinuteFormatter: DateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendValue(ChronoField.HOUR_OF_DAY, 2).appendLiteral(':').appendValue(ChronoField.MINUTE_OF_HOUR, 2)
            .toFormatter()

    @JvmStatic
    val dateHourMinuteSecondFormatter: DateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive()
            .append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral('T')
            .append(hourMinuteSecondFormatter).toFormatter()

    val dateHourMinuteFormatter: DateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive()
            .append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral('T')
            .append(hourMinuteFormatter).toFormatter()

    /**
     * The offset is required here, for example "Z" or "+01:00".
     */
    val dateTimeNoMillisFormatter: DateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive()
            .append(dateHourMinuteSecondFormatter).appendOffsetId().toFormatter()

    /**
     * The time part is optional, and ISO_LOCAL_TIME also accepts missing seconds and fractional
     * seconds.
     */
    val localDateOptionalTimeParser: DateTimeFormatter = DateTimeFormatterBuilder().parseCaseInsensitive()
            .append(DateTimeFormatter.ISO_LOCAL_DATE).optionalStart().appendLiteral('T')
            .append(DateTimeFormatter.ISO_LOCAL_TIME).toFormatter()

    /**
     * Accepts an offset as "+01:00", "+0100" or "+01", with "Z" for zero, or no offset at all;
     * each optional section is tried in turn at the same position.
     */
    val isoOffsetDateTimeParser: DateTimeFormatter = DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE_TIME).optionalStart().appendOffset("+HH:MM", "+00:00").optionalEnd().optionalStart().appendOffset("+HHMM", "+0000").optionalEnd().optionalStart().appendOffset("+HH", "Z").optionalEnd().toFormatter()

    /**
     * The clock which will always used to determine the current time or for date / time calculations or measurements.
     * This enables deterministic behavior for date / time relevant computations.
     *
     * use [.setClock]
     * use [.setSystemClock]
     */
    private var currentClock: Clock = Clock.systemDefaultZone()

    /**
     * Reads the configured clock, so a fixed clock set through setClock yields a fixed value.
     */
    @JvmStatic
    val currentTimeMillis: Long
        /**
         * *NEVER USE SYSTEM CLOCK FOR ANYTHING*
         *
         * @return the current time in milliseconds of the configured clock
         */
        get() = currentClock.millis()

    /**
     * *NEVER USE [ZonedDateTime.now] COMPUTATIONS*
     *
     * @return [ZonedDateTime.now]
     */
    @JvmStatic
    fun newDateTime(): ZonedDateTime = ZonedDateTime.now(currentClock)

    /**
     * Configure the clock instance to use for all date / time computations and measurements.
     * Use with care.
     */
    @JvmStatic
    fun setClock(newClock: Clock) {
        // Affects every later call to currentTimeMillis and newDateTime.
        currentClock = newClock
    }

    /**
     * Configure the system default clock instance to use for all date / time computations and measurements.
     * Should only be used to reset the clock.
     */
    @JvmStatic
    fun setSystemClock() {
        // Captures the default zone as it is at the time of this call.
        currentClock = Clock.systemDefaultZone()
    }
}
