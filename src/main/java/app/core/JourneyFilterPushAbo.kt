package app.core

import de.talnolor.data.MyCalendar

/**
 * A subscription to the journeys one product filter (PID [filterValue]) matches, on the chosen
 * weekdays and, when [beginTime] is set, only between two times of day.
 */
class JourneyFilterPushAbo : PushAbo() {
    override var id: String = ""

    var filterValue: String? = null

    var beginTime: MyCalendar? = null

    var endTime: MyCalendar? = null

    override fun createCopy(): PushAbo = JourneyFilterPushAbo().also {
        copyInto(it)
        it.filterValue = filterValue
        it.beginTime = beginTime
        it.endTime = endTime
    }
}
