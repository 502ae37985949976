package app.core

import de.talnolor.data.MyCalendar

/**
 * The date and the direction of a request form: [flag] is true for a departure time, false for an
 * arrival time.
 */
interface ConnectionOptionsHolder {
    var flag: Boolean
        get() = true
        set(value) {}

    val date: MyCalendar?
}
