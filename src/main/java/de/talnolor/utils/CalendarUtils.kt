package de.talnolor.utils

import app.core.ConnectionUtils
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object CalendarUtils {

    /**
     * When a section of a connection departs (or, with departure false, arrives), on the
     * connection's day: the real-time time where there is one, else the planned one.
     */
    @JvmStatic
    fun getSectionCalendar(connection: Connection, section: ConSection, departure: Boolean): MyCalendar =
        connection.departureDate.withTime(
            ConnectionUtils.getEffectiveTime(if (departure) section.departureStop else section.arrivalStop, departure)
        )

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
