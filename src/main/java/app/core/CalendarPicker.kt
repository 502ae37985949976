package app.core

import de.talnolor.data.MyCalendar

/**
 * Date picking: the listener told about a newly picked date.
 */
class CalendarPicker {
    fun interface OnCalendarChangedListener {
        fun onCalendarChanged(calendar: MyCalendar?, isToday: Boolean)
    }
}
