package app.core

import de.talnolor.data.MyCalendar

/** Gives the date of a request (null means "now") and takes a new one. */
interface DateProvider {
    val date: MyCalendar?

    fun setDate(date: MyCalendar?)
}
