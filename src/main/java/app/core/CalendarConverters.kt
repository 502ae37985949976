package app.core

import de.talnolor.data.MyCalendar

/**
 * Room converters between [MyCalendar] and epoch milliseconds.
 */
object CalendarConverters {
    @JvmStatic
    fun myCalendarToTimestamp(calendar: MyCalendar?): Long? = calendar?.getTimeInMillis()

    @JvmStatic
    fun timestampToMyCalendar(timestamp: Long?): MyCalendar? = timestamp?.let { MyCalendar(it) }
}
