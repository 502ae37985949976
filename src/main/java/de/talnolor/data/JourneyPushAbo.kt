/*
 * Stores a push subscription for one journey in the Room table journey_abo and exposes its
 * timetable through TimetableSchedule. copyInto carries the location and time fields over to
 * copies. Timetable begin, end, description and weekday bitfield all come from the first
 * operation-days entry of the journey's stops. Equality and hashing depend only on the journey.
 */
package de.talnolor.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.core.PushAbo

@Entity(tableName = "journey_abo")
data class JourneyPushAbo(var journey: Journey) : PushAbo(), TimetableSchedule {
    /**
     * Room primary key, which stays an empty string until it is assigned.
     */
    @PrimaryKey
    override var id: String = ""


    @Ignore
    var journeyId: String? = null

    var journeyDepartureLocation: Location? = null
    var journeyArrivalLocation: Location? = null
    var journeyDepartureTime: MyCalendar? = null
    var journeyArrivalTime: MyCalendar? = null

    /**
     * Fills the journey fields first and then lets the superclass copy the shared PushAbo fields.
     * The cast throws ClassCastException if the target is another PushAbo type.
     */
    override fun copyInto(newObject: PushAbo) {
        with((newObject as JourneyPushAbo)) {
            journeyId = this@JourneyPushAbo.journeyId
            journeyDepartureLocation = this@JourneyPushAbo.journeyDepartureLocation
            journeyArrivalLocation = this@JourneyPushAbo.journeyArrivalLocation
            journeyDepartureTime = this@JourneyPushAbo.journeyDepartureTime
            journeyArrivalTime = this@JourneyPushAbo.journeyArrivalTime
        }
        super.copyInto(newObject)
    }

    override fun createCopy(): PushAbo {
        // The copy shares the same journey reference, and copyInto fills in every other field.
        return JourneyPushAbo(journey).also { copyInto(it) }
    }

    override fun getStartLocationName(): String? {
        return journeyDepartureLocation?.name
    }

    override fun getDestinationLocationName(): String? {
        return journeyArrivalLocation?.name
    }

    /**
     * The first operation days entry of the journey's stop sequence, or null if there is none.
     */
    fun getOperationDays(): OperationDays? = journey.stops?.operationDays?.firstOrNull()?.item


    override fun getTimetableBegin(): MyCalendar? {
        return getOperationDays()?.periodBegin
    }

    override fun getTimetableEnd(): MyCalendar? {
        return getOperationDays()?.periodEnd

    }

    override fun getOperationDaysText(): String? {
        return getOperationDays()?.description
    }

    override fun getSelectableWeekdaysBitfield(): String? {
        return getOperationDays()?.bitfield
    }

    override fun getCountAtWeekdays(): IntArray {
        // Passes this schedule to the shared helper, so the counts follow the operation-days data
        // above.
        return TimetableSchedule.WeekdayCounts.computeCountAtWeekdays(this)
    }

    /**
     * The subscription start is the journey's departure time, not the start of the operation
     * period.
     */
    override fun getAboStartDate(): MyCalendar? {
        return journeyDepartureTime
    }

    /**
     * Only the journey is compared, so two subscriptions for the same journey are equal even when
     * their id, locations or times differ, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JourneyPushAbo) return false
        if (journey != other.journey) return false

        return true
    }

    override fun toString(): String {
        return "JourneyPushAbo(journey=$journey)"
    }

    override fun hashCode(): Int {
        return journey.hashCode()
    }

}
