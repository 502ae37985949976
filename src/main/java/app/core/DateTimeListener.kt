package app.core

import de.talnolor.data.MyCalendar

/** Hears the date and time picked in a date/time picker (null: now) and whether it is a departure time. */
fun interface DateTimeListener {
    fun onDateTimeSet(calendar: MyCalendar?, departureSelected: Boolean)
}
