package de.talnolor.utils

import app.core.ConnectionUtils
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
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

    /** A calendar of now, or a copy of [from]. */
    @JvmStatic
    fun newCalendar(from: Calendar?): Calendar = (from?.clone() ?: Calendar.getInstance()) as Calendar

    @JvmStatic
    fun copyOf(calendar: Calendar): Calendar = newCalendar(calendar)

    @JvmStatic
    fun dateFormat(pattern: String, locale: Locale): DateFormat = SimpleDateFormat(pattern, locale)

    /** Minutes from [from] to [to], both times as days * 10000 + HHmm. */
    @JvmStatic
    fun getTimeDiff(to: Int, from: Int): Int = ConnectionUtils.toMinutes(to) - ConnectionUtils.toMinutes(from)
}
