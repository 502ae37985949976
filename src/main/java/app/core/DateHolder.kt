package app.core

import de.talnolor.data.MyCalendar

/** Holds a request's date and time; null means "now". */
interface DateHolder {
    fun getDate(): MyCalendar?

    fun setDate(date: MyCalendar?)
}
