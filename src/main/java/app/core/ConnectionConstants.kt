package app.core

import de.talnolor.data.Connection
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.Stop

/** Connection values the push abos start from, and the sample rows that size the departure lists. */
object ConnectionConstants {
    /** The stop of a sample departure row. */
    @JvmField
    val PLACEHOLDER_STOP = Stop(Location("-"), departureTime = 0)

    /** Three sample departure rows: the nearby departures module sizes its pages by them. */
    @JvmField
    val PLACEHOLDER_DATA: List<TripContext> = List(3) { PlaceholderStationBoardItem() }

    /** A connection without sections, for an abo known only by its reconstruction context. */
    @JvmStatic
    fun getEmptyConnection(): Connection = Connection(MyCalendar(), emptyList(), duration = 0, transferCount = 0)
}
