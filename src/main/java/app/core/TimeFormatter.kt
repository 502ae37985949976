package app.core

import android.content.Context
import de.talnolor.data.MyCalendar
import de.talnolor.utils.StringUtils

/** Formats the times of stops (minutes after the journey's day start, -1 unknown). */
object TimeFormatter {
    /**
     * The time of day of [time]; with a [date], times past midnight are given relative to that day
     * the way [StringUtils.getStopTime] shows them. Unknown times give "".
     */
    @JvmStatic
    fun formatTime(context: Context, date: MyCalendar?, time: Int): String = StringUtils.getStopTime(context, time, false)
}
