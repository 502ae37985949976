package app.core

import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar

/** Connection values the push abos start from. */
object ConnectionConstants {
    /** A connection without sections, for an abo known only by its reconstruction context. */
    @JvmStatic
    fun getEmptyConnection(): Connection = Connection(MyCalendar(), emptyList(), duration = 0, transferCount = 0)
}
