package app.core

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/**
 * Missing class, written from its caller ([UsageTimerLogger]): the instant [value] [unit]s after
 * [instant] in [timeZone] (a negative value goes back), e.g. a timer's end two minutes from now.
 */
object DurationFormatter {
    fun format(instant: Instant, value: Int, unit: DateTimeUnit, timeZone: TimeZone): Instant =
        instant.plus(value, unit, timeZone)
}
