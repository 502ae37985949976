package app.core

import de.talnolor.data.MyCalendar

/**
 * A simple lambda helper class to call MyCalendar callbacks.
 */
internal class CalendarCallback(val callback: (MyCalendar) -> Unit) : (MyCalendar) -> Unit {
    /**
     * Forwards the calendar unchanged to the wrapped lambda and adds nothing else.
     */
    override fun invoke(calendar: MyCalendar) {
        callback(calendar)
    }
}
