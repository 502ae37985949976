package app.core

import de.talnolor.data.Journey
import de.talnolor.data.MyCalendar
import de.talnolor.data.Stop

/** A stop of a journey on a day: what a station board row or a journey's stop list shows. */
interface TripContext {
    val stop: Stop

    val journey: Journey

    val calendar: MyCalendar
}
