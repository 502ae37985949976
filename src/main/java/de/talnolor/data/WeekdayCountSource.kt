package de.talnolor.data

/** A push abo that knows how often it alerted on each weekday (Monday first). */
interface WeekdayCountSource {
    val countAtWeekdays: IntArray?
}
