package de.talnolor.utils

import de.talnolor.data.MyCalendar
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object CalendarUtils {

    /**
     * Reads an RFC 822 date ("Tue, 10 Jun 2003 04:00:00 GMT") as used in RSS feeds; null when
     * the text is no such date.
     */
    @JvmStatic
    fun convRFC822ToMyCalendar(text: String?): MyCalendar? = try {
        MyCalendar(ZonedDateTime.parse(text!!.trim(), DateTimeFormatter.RFC_1123_DATE_TIME))
    } catch (e: Exception) {
        null
    }
}
