package de.talnolor.data

import androidx.annotation.VisibleForTesting
import de.talnolor.utils.DateTimeUtils.currentTimeMillis
import de.talnolor.utils.DateTimeUtils.dateHourMinuteFormatter
import de.talnolor.utils.DateTimeUtils.dateHourMinuteSecondFormatter
import de.talnolor.utils.DateTimeUtils.dateTimeNoMillisFormatter
import de.talnolor.utils.DateTimeUtils.hourMinuteFormatter
import de.talnolor.utils.DateTimeUtils.hourMinuteSecondFormatter
import de.talnolor.utils.DateTimeUtils.newDateTime
import kotlinx.serialization.Serializable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Kalender auf Basis von [ZonedDateTime].
 */
@Serializable(with = MyCalendarSerializer::class)
class MyCalendar(
    var dateTime: ZonedDateTime = newDateTime()
) {

    /**
     * Interprets the epoch millis in the system default zone.
     */
    constructor(timeInMillis: Long) : this(
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), ZoneId.systemDefault())
    )

    constructor(daysFromEpochTalnolor: Int, talnolorTime: Int) : this(talnolorDateTime(daysFromEpochTalnolor, talnolorTime))

    /**
     * Copy-Konstruktor
     *
     * @param cal Calendar, aus der die Daten übernommen werden
     */
    constructor(cal: MyCalendar) : this(cal.dateTime)

    /**
     * Erhöht diese MyCalendar um die nötige Anzahl an Tagen.
     *
     * @param days Anzahl an Tagen, die addiert werden solllen
     */
    fun addDays(days: Int) = apply {
        // plusDays keeps the local wall-clock time, whereas addHours adds elapsed hours. Across a
        // daylight-saving change addDays(1) and addHours(24) differ by the shift.
        dateTime = dateTime.plusDays(days.toLong())
    }

    /**
     * Erhöht diese MyCalendar um die nötige Anzahl an Stunden.
     *
     * @param hours Anzahl an Stunden, die addiert werden solllen
     */
    fun addHours(hours: Int) = apply {
        dateTime = dateTime.plusHours(hours.toLong())
    }

    /**
     * Erhöht diese MyCalendar um die nötige Anzahl an Minuten.
     *
     * @param minutes Anzahl an Minuten, die addiert werden solllen
     */
    fun addMinutes(minutes: Int) = apply {
        dateTime = dateTime.plusMinutes(minutes.toLong())
    }

    /**
     * Erhöht diese MyCalendar um die nötige Anzahl an Sekunden.
     *
     * @param seconds Anzahl an Sekunden, die addiert werden solllen
     */
    fun addSeconds(seconds: Int) = apply {
        dateTime = dateTime.plusSeconds(seconds.toLong())
    }

    @VisibleForTesting
    fun compareDateTime(other: ZonedDateTime, includeSeconds: Boolean) = if (includeSeconds) {
        // ZonedDateTime.compareTo orders by instant, then by local date-time and zone. It
        // therefore includes nanoseconds, and the same instant in two different zones does not
        // compare as 0.
        dateTime.compareTo(other)
    } else {
        // This compares both times truncated to whole clock minutes, so 10:01:01 against 10:00:59
        // gives a positive value, while 10:00:59 against 10:00:01 gives 0.
        dateTime.truncatedTo(ChronoUnit.MINUTES).toInstant()
            .compareTo(other.truncatedTo(ChronoUnit.MINUTES).toInstant())
    }

    /**
     * Vergleicht diese MyCalendar mit einer anderen.
     */
    fun compareTo(other: MyCalendar) = dateTime.compareTo(other.dateTime)

    /**
     * @see Any.equals
     */
    override fun equals(other: Any?) = other is MyCalendar && other.dateTime == dateTime

    /**
     * @param pattern Das Pattern, mit dem die Zeit formatiert werden soll
     * @param locale Die Locale für die Formatierung
     * @see DateTimeFormatter.ofPattern
     */
    @JvmOverloads
    fun format(pattern: String, locale: Locale = Locale.getDefault()): String = DateTimeFormatter
        .ofPattern(pattern)
        .withLocale(locale)
        .format(dateTime)

    /**
     * Liefert einen bestimmten Teil dieser MyCalendar.
     *
     * @param field Welcher Teil dieser MyCalendar soll zurückgegeben werden (z.B. [DAY_OF_MONTH])
     */
    operator fun get(field: Int) = when (field) {
        YEAR -> dateTime.year
        // 1-based, January is 1.
        MONTH -> dateTime.monthValue
        DAY_OF_MONTH -> dateTime.dayOfMonth
        // ISO numbering, Monday is 1 and Sunday 7.
        DAY_OF_WEEK -> dateTime.dayOfWeek.value
        HOUR_OF_DAY -> dateTime.hour
        MINUTE -> dateTime.minute
        SECOND -> dateTime.second
        // Sub-millisecond nanos are truncated.
        MILLISECOND -> dateTime.nano / 1_000_000
        else -> throw IllegalArgumentException("Field $field does not exist.")
    }

    /**
     * @return [Int] mit der Anzahl der Tage seit dem 31.12.1979
     */
    fun getDaysInt(): Int = ChronoUnit.DAYS.between(
        lastDayBefore1980,
        dateTime
    ).toInt()

    /**
     * Liefert die Differenz zwischen zwei Zeiten in Minuten.
     *
     * @param other Calendar, mit der die Differenz berechnet werden soll
     * @return long-Wert, der die Differenz in Minuten enthält
     */
    fun getDiffInMinutesTo(other: MyCalendar): Long =
        getTimeInMillis() / MILLIS_PER_MINUTE -
                other.getTimeInMillis() / MILLIS_PER_MINUTE

    /**
     * Liefert die Differenz in Minuten zwischen dieser Calendar und "jetzt".
     * @return long-Wert, der die Differenz in Minuten enthält
     */
    fun getDiffInMinutesToNow(): Long =
        getTimeInMillis() / MILLIS_PER_MINUTE -
                currentTimeMillis / MILLIS_PER_MINUTE

    /**
     * Formatiert die Zeit in ISO-8601-Standard
     * @return [String], der das Datum im ISO-8601-Standard enthält
     */
    fun getISO8601Date() : String = ISO_LOCAL_DATE.format(dateTime)

    /**
     * Formatiert das Datum und die Zeit in ISO-8601-Standard.
     * @param withSeconds Sollen die Sekunden mit ausgegeben werden
     * @return [String], der das Datum im ISO-8601-Standard enthält
     */
    @JvmOverloads
    fun getISO8601DateTime(withSeconds: Boolean = false): String = if (withSeconds) {
        dateHourMinuteSecondFormatter
    } else {
        dateHourMinuteFormatter
    }.format(dateTime)

    /**
     * Formatiert die Zeit in Date-Time-Standard inkl. Zeitzoneninformation.
     * @param withMilliSeconds Sollen die MilliSeconds mit ausgegeben werden
     * @return [String], der das Datum im DateTime-Standard inkl. Zeitzone enthält
     */
    fun getISO8601DateTimeWithTimeZone(withMilliSeconds: Boolean): String = if (withMilliSeconds) {
        // Seconds always appear; the fraction appears only when non-zero, with up to nine digits.
        ISO_OFFSET_DATE_TIME
    } else {
        dateTimeNoMillisFormatter
    }.format(dateTime)

    /**
     * Formatiert die Zeit in ISO-8601-Standard
     * @param withSeconds Sollen die Sekunden mit ausgegeben werden
     * @return [String], der die Zeit im ISO-8601-Standard enthält
     */
    @JvmOverloads
    fun getISO8601Time(withSeconds: Boolean = false) : String = if (withSeconds) {
        hourMinuteSecondFormatter
    } else {
        hourMinuteFormatter
    }.format(dateTime)

    /**
     * Liefert die Zeit in Millisekunden seit dem 1.1.1970
     *
     * @return long-Wert, der die Zeit in Millisekunden seit dem 1.1.1970 enthält.
     */
    fun getTimeInMillis(): Long = dateTime.toInstant().toEpochMilli()

    /** Property form of [getTimeInMillis]/[setTimeInMillis] for Kotlin callers. */
    var timeInMillis: Long
        @JvmName("timeInMillisProperty") get() = getTimeInMillis()
        @JvmName("timeInMillisProperty") set(value) { setTimeInMillis(value) }

    /** Property forms of [getDaysInt] and [getTimeInt] for Kotlin callers. */
    val daysInt: Int @JvmName("daysIntProperty") get() = getDaysInt()
    val timeInt: Int @JvmName("timeIntProperty") get() = getTimeInt()

    /**
     * @return [Int] im Format HHmm
     */
    fun getTimeInt(): Int =
        get(HOUR_OF_DAY) * 100 +
                get(MINUTE)

    /**
     * @param instant Zeitpunkt in Millisekunden, für den die Zeitzonenverschiebung
     * in der Zeitzone dieser MyCalendar bestimmt wird. Ohne Angabe wird die Zeit
     * dieser MyCalendar verwendet.
     *
     * @return [Int] mit der Zeitzonenverschiebung in Millisekunden
     */
    @JvmOverloads
    fun getTimezoneOffsetInMillis(
        instant: Long = getTimeInMillis()
    ) = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(instant),
            dateTime.zone
        )
        .offset
        .totalSeconds * MILLIS_PER_SECOND

    /**
     * @see Any.hashCode
     */
    override fun hashCode(): Int = dateTime.hashCode()

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isAfter(other: MyCalendar, includeSeconds: Boolean = false) =
        compareDateTime(other.dateTime, includeSeconds) > 0

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isAfterNow(includeSeconds: Boolean = false) =
        compareDateTime(newDateTime(), includeSeconds) > 0

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isAfterOrEqual(other: MyCalendar, includeSeconds: Boolean = false) =
        compareDateTime(other.dateTime, includeSeconds) >= 0

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isAfterOrEqualNow(includeSeconds: Boolean = false) =
        compareDateTime(newDateTime(), includeSeconds) >= 0

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isBefore(other: MyCalendar, includeSeconds: Boolean = false) =
        compareDateTime(other.dateTime, includeSeconds) < 0

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isBeforeNow(includeSeconds: Boolean = false) =
        compareDateTime(newDateTime(), includeSeconds) < 0

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isBeforeOrEqual(other: MyCalendar, includeSeconds: Boolean = false) =
        compareDateTime(other.dateTime, includeSeconds) <= 0

    /**
     * @param includeSeconds Beziehen wir die Sekunden auch in die Prüfung mit ein
     * @return den Wert des Vergleiches
     */
    @JvmOverloads
    fun isBeforeOrEqualNow(includeSeconds: Boolean = false) =
        compareDateTime(newDateTime(), includeSeconds) <= 0

    /**
     * Liefert eine Kopie dieser MyCalendar, um [hours] Stunden verschoben.
     */
    fun plusHours(hours: Int): MyCalendar = MyCalendar(this).addHours(hours)

    /**
     * Setzt einen bestimmten Teil dieser MyCalendar.
     *
     * @param field Welcher Teil dieser MyCalendar soll verändert werden (z.B. [DAY_OF_MONTH])
     * @param value Der neue Wert für das Feld
     */
    operator fun set(
        field: Int,
        value: Int
    ) = apply {
        dateTime = when (field) {
            // withYear moves the 29th of February to the 28th in a non-leap year.
            YEAR -> dateTime.withYear(value)
            // Relative plusMonths lets values outside 1..12 roll into other years: 13 gives
            // January of the next year, 0 December of the previous one. The day of month is
            // clamped, so the 31st moved to month 2 becomes the 28th or 29th.
            MONTH -> dateTime.plusMonths(value - dateTime.monthValue.toLong())
            // 0 gives the last day of the previous month, and values past the month's end run into
            // the next month.
            DAY_OF_MONTH -> dateTime.plusDays(value - dateTime.dayOfMonth.toLong())
            // Accepts only 1 (Monday) to 7 (Sunday) and stays inside the current Monday-based
            // week.
            DAY_OF_WEEK -> dateTime.with(ChronoField.DAY_OF_WEEK, value.toLong())
            // Hours are added on the instant line, so values outside 0..23 roll into neighbouring
            // days; 24 gives 00:00 of the next day.
            HOUR_OF_DAY -> dateTime.plusHours(value - dateTime.hour.toLong())
            MINUTE -> dateTime.plusMinutes(value - dateTime.minute.toLong())
            SECOND -> dateTime.plusSeconds(value - dateTime.second.toLong())
            // Replaces the whole sub-second part. With nano 123_456_789 and value 5 the result is
            // 5_000_000, and value 0 clears it.
            MILLISECOND -> dateTime.plusNanos(value.toLong() * 1_000_000 - dateTime.nano)
            else -> throw IllegalArgumentException("Field $field does not exist.")
        }
    }

    /**
     * Setzt die Zeit in Millisekunden seit dem 1.1.1970
     *
     * @param inMs Zeit in Millisekunden seit dem 1.1.1970
     *
     * @return Diese übergebene [MyCalendar]
     */
    fun setTimeInMillis(inMs: Long) = apply {
        // Keeps this calendar's zone, unlike the Long constructor, which uses the system default
        // zone.
        dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(inMs), dateTime.zone)
    }

    /**
     * @see Any.toString
     */
    override fun toString(): String = getISO8601DateTime()

    /**
     * @param talnolorTime Uhrzeit im Format HHmm
     * @return Ein MyCalendar-Objekt mit Tagesdatum, jedoch mit einer neuen Zeit
     */
    fun withTime(talnolorTime: Int) = MyCalendar(getDaysInt(), talnolorTime)

    /**
     * The field numbers equal those of java.util.Calendar, but get and set use java.time ranges:
     * MONTH runs 1..12 and DAY_OF_WEEK runs Monday=1..Sunday=7.
     */
    companion object {
        /*
         * constants for convenience
         */
        const val YEAR: Int = 1
        const val MONTH: Int = 2
        const val DAY_OF_MONTH: Int = 5
        const val DAY_OF_WEEK: Int = 7
        const val HOUR_OF_DAY: Int = 11
        const val MINUTE: Int = 12
        const val SECOND: Int = 13
        const val MILLISECOND: Int = 14

        /**
         * Anzahl an ms in einer Sekunde, genutzt für die Berechnung
         */
        private const val MILLIS_PER_SECOND: Int = 1000

        /**
         * Anzahl an ms in einer Minute, genutzt für die Berechnung
         */
        private const val MILLIS_PER_MINUTE: Int = 60 * MILLIS_PER_SECOND

        /**
         * Anzahl an s in einer Minute, genutzt für die Berechnung
         */
        private const val SECONDS_PER_MINUTE: Int = 60

        /**
         * Bezugspunkt der Tageszählung:
         * 00:00 am 31.12.1979
         *
         * Ist wichtig für die Bestimmung der Anzahl der Tage
         */
        private val lastDayBefore1980: ZonedDateTime = ZonedDateTime.of(
            1979,
            12,
            31,
            0,
            0,
            0,
            0,
            ZoneId.systemDefault()
        )

        /**
         * Konvertiert einen ISO8601 Date-Time-String in ein MyCalendar
         *
         * @param cISODT String-Repräsentation der Zeit
         * @return MyCalendar mit den Zeiten aus dem Stringparameter
         */
        @JvmStatic
        fun convISO8601DateTimeStringToMyCalendar(cISODT: String) = fromIso8601String(cISODT)

        @JvmStatic
        fun fromIso8601(text: String) = fromIso8601String(text)

        /**
         * Konvertiert die Eingabe in eine MyCalendar. Akzeptiert folgende Inputs:
         * yyyy-MM-dd
         * yyyy-MM-ddTHH:mm:ss
         * yyyy-MM-ddTHH:mm:ss.SSS
         *
         * @param text String mit Datum und optional Uhrzeit
         *
         * @return [MyCalendar] in der Standard-Zeitzone mit den Werten aus dem Eingabestring.
         * Ohne Zeitangabe ist die Uhrzeit auf 00:00:00 gesetzt
         */
        private fun fromIso8601String(text: String): MyCalendar {
            // Any "T" marks a date-time; otherwise midnight is appended so that a date alone
            // parses.
            val dateTimePart = if (text.contains("T")) {
                text
            } else {
                text + "T00:00:00"
            }

            // ISO_LOCAL_DATE_TIME allows missing seconds and a fraction but no offset, so input
            // ending in "Z" or "+01:00" throws DateTimeParseException. In a daylight-saving gap
            // atZone moves the time forward by the length of the gap.
            val calendar = LocalDateTime.parse(dateTimePart, ISO_LOCAL_DATE_TIME)
                .atZone(ZoneId.systemDefault())

            return MyCalendar(calendar)
        }

        // Days are added to lastDayBefore1980, so day 1 is the first day of 1980 and the result is
        // in the system default zone. Digits of talnolorTime above 10000 count extra days, and hour
        // values of 24 or more also roll into days.
        private fun talnolorDateTime(daysFromEpochTalnolorWithoutTime: Int, talnolorTime: Int): ZonedDateTime = with(lastDayBefore1980) {
            // Worked example: talnolorTime 12530 gives hours 1 and minutes 25. The day count grows by
            // 1 + 25 / 24 = 2, the hour becomes 25 % 24 = 1 and the minute 30. Last two digits of
            // 60 or more make withMinute throw a DateTimeException.
            val hours = talnolorTime / 10000
            val minutes = talnolorTime / 100 % 100
            this
                .plusDays((daysFromEpochTalnolorWithoutTime + (minutes / 24) + hours).toLong())
                .withHour(minutes % 24)
                .withMinute(talnolorTime % 100)
        }
    }
}
