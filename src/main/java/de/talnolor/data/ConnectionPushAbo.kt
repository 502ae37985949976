/*
 * Stores a push subscription for one connection as a Room row in connection_abo, keyed by a string
 * id. Timetable schedule queries are answered from the connection's operation days and stop names,
 * and the barrier-free option is written into its request parameters.
 */
package de.talnolor.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import app.core.BaimContext
import app.core.PushAbo
import app.core.RequestParams3

@Entity(tableName = "connection_abo")
data class ConnectionPushAbo @JvmOverloads constructor(
    var connection: Connection,
    override var reqParams: RequestParams3,
    @Ignore override val baimCtxRecon: String? = null
) : PushAbo(), BaimContext, TimetableSchedule {

    var isNavigationAbo: Boolean = false

    @PrimaryKey
    override var id = ""

    /**
     * Passes a new RequestParams3 built from the current one, then copyInto fills the inherited
     * fields. The navigation flag is set by hand because it is declared outside the constructor
     * and copy omits it.
     */
    override fun createCopy(): PushAbo = copy(reqParams = RequestParams3(reqParams)).also {
        copyInto(it)
        it.isNavigationAbo = isNavigationAbo
    }

    override fun setBaimEnabled(enabled: Boolean) =
        reqParams.setOption("baim", true, if (enabled) "completeBarrierfree" else "notBarrierfree")

    /**
     * Read from the connection only at construction, so assigning another connection later leaves
     * both checksums unchanged.
     */
    var checksum: String? = connection.checksum
    var checksumAnyDay: String? = connection.checksumAnyDay

    override fun getAboStartDate() = reqParams.requestDate

    /*
     TimetableSchedule impl
      */

    override fun getOperationDaysText() = connection.operationDays?.description
    override fun getSelectableWeekdaysBitfield() = connection.operationDays?.bitfield
    override fun getTimetableBegin() = connection.operationDays?.periodBegin
    override fun getTimetableEnd() = connection.operationDays?.periodEnd
    override fun getStartLocationName() = connection.departureStop.location.name
    override fun getDestinationLocationName() = connection.arrivalStop.location.name
    override fun getCountAtWeekdays(): IntArray = TimetableSchedule.WeekdayCounts.computeCountAtWeekdays(this)

}
