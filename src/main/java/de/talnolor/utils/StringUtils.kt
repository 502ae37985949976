package de.talnolor.utils

import android.content.Context
import android.text.format.DateFormat
import de.talnolor.data.MyCalendar
import java.util.Date

/**
 * The one member of StringUtils that the location service's trace calls, while StringUtils.java
 * is still left out of the build; this file goes when StringUtils.java comes in.
 */
object StringUtils {
    /** Creates a String describing the time of the given MyCalendar. */
    @JvmStatic
    fun getNiceTime(context: Context, calendar: MyCalendar): String =
        DateFormat.getTimeFormat(context).format(Date(calendar.getTimeInMillis()))
}
