/*
 * Turns the time left until a connection's first departure into display text, measured from a
 * given calendar. It shows minutes on the same day, a tomorrow string, a day count within a week,
 * and otherwise the departure date.
 */
package app.core

import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import de.talnolor.utils.CalendarUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text
import de.talnolor.utils.extension.getDateText

class CountdownFormatter(private val connection: Connection) {

    fun formatCountdown(calendar: MyCalendar): Text {
        val section = connection.sections[0]
        val sectionCalendar = CalendarUtils.getSectionCalendar(connection, section, true)
        // Day difference between the first section's date and the given calendar; e.g. section on
        // day 12 and calendar on day 9 gives 3, which hits the 2..7 branch.
        val days = CalendarUtils.getSectionCalendar(connection, connection.getSection(0), true).daysInt -
            calendar.daysInt
        return when {
            days == 0 -> { // departure is today
                // Minutes from the calendar's time to the first stop's effective departure; -1
                // when the first section is null.
                val countdownMins = section?.let {
                    CalendarUtils.getTimeDiff(
                        ConnectionUtils.getEffectiveTime(it.departureStop, true),
                        calendar.timeInt,
                    )
                } ?: -1
                StringUtils.formatDurationMinutes(
                    countdownMins,
                    if (countdownMins >= 60) {
                        StringUtils.DurationFormatType.SHORT
                    } else {
                        StringUtils.DurationFormatType.NORMAL
                    },
                )!!
            }
            days == 1 -> { // departure is next day / tomorrow
                Text.FromResource(R.string.haf_navigation_countdown_tomorrow)
            }
            days in 2..7 -> { // departure is within the next week
                Text.FromResource(R.string.haf_navigation_countdown_in_days, days)
            }
            else -> {
                // Negative differences and anything beyond 7 days land here and show the section's
                // date.
                sectionCalendar.dateTime.getDateText()
            }
        }
    }
}
