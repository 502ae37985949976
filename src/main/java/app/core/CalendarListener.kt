package app.core

import de.talnolor.data.MyCalendar

/** Missing class, written from its callers: hands the day picked in a calendar dialog to [callback]. */
class CalendarListener(private val callback: (MyCalendar) -> Unit) : DateTimeListener {
    override fun onDateTimeSet(calendar: MyCalendar?, departureSelected: Boolean) {
        if (calendar != null) callback(calendar)
    }
}
