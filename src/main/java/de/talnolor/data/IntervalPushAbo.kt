/*
 * Room-stored push subscription whose request parameters describe a time window, with requestDate
 * as its begin and intervalMinutes as its length. The begin and end setters rebuild the window
 * from a new time and clamp its length into caller-given bounds.
 */
package de.talnolor.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import app.core.BaimContext
import app.core.PushAbo
import app.core.RequestParams3

import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

@Entity(tableName = "interval_abo")
data class IntervalPushAbo @JvmOverloads constructor(
    override var reqParams: RequestParams3,
    @Ignore override val baimCtxRecon: String? = null
) : PushAbo(), BaimContext {

    @PrimaryKey
    override var id = ""

    override fun createCopy(): PushAbo = IntervalPushAbo(RequestParams3(reqParams), baimCtxRecon).also { copyInto(it) }

    override fun getStartLocationName(): String? = reqParams.start?.name

    override fun getDestinationLocationName(): String? = reqParams.destination?.name

    /**
     * Both accessors throw if requestDate is null, and the end is the begin plus intervalMinutes.
     */
    fun getIntervalBegin() = reqParams.requestDate!!
    fun getIntervalEnd() = MyCalendar(reqParams.requestDate!!).addMinutes(reqParams.intervalMinutes)
    fun getAboDate() = reqParams.requestDate
    /**
     * A null baimCtxRecon contributes 0, because Kotlin's hashCode on a nullable value returns 0
     * for null.
     */
    override fun hashCode() = reqParams.serialize2(0).hashCode() * 31 + baimCtxRecon.hashCode()

    override fun setBaimEnabled(enabled: Boolean) {
        reqParams.setOption("baim", true, if (enabled) "completeBarrierfree" else "notBarrierfree")
    }

    /**
     * Keeps the old end's time of day, puts it on the new begin's date and a day later if it falls
     * before the begin. For example, a 9:00–10:00 window given begin 9:30 gets 30 minutes, unless
     * that lies outside minMinutes..maxMinutes.
     */
    fun setIntervalBegin(begin: MyCalendar, maxMinutes: Int, minMinutes: Int) {
        val end = MyCalendar(reqParams.requestDate!!).addMinutes(reqParams.intervalMinutes)
        reqParams.setRequestDate(begin, false)
        end.set(YEAR, begin.get(YEAR))
        end.set(MONTH, begin.get(MONTH))
        end.set(DATE, begin.get(DATE))
        if (end.isBefore(begin)) end.addHours(24)
        when {
            end.getDiffInMinutesTo(begin) > maxMinutes -> reqParams.intervalMinutes = maxMinutes
            end.getDiffInMinutesTo(begin) < minMinutes -> reqParams.intervalMinutes = minMinutes
            else -> reqParams.intervalMinutes = end.getDiffInMinutesTo(begin).toInt()
        }
    }

    /**
     * Keeps the end fixed by putting begin's time on end's date, a day earlier if the end would
     * fall before it. After clamping, the request date is reset to end minus the length.
     */
    fun setIntervalEnd(end: MyCalendar, maxMinutes: Int, minMinutes: Int) {
        val begin = MyCalendar(reqParams.requestDate!!)
        begin.set(YEAR, end.get(YEAR))
        begin.set(MONTH, end.get(MONTH))
        begin.set(DATE, end.get(DATE))
        if (end.isBefore(begin)) begin.addHours(-24)
        when {
            end.getDiffInMinutesTo(begin) > maxMinutes -> reqParams.intervalMinutes = maxMinutes
            end.getDiffInMinutesTo(begin) < minMinutes -> reqParams.intervalMinutes = minMinutes
            else -> reqParams.intervalMinutes = end.getDiffInMinutesTo(begin).toInt()
        }
        reqParams.setRequestDate(MyCalendar(end).addMinutes(-reqParams.intervalMinutes), false)
    }

    fun setRequestParams(reqParams: RequestParams3) {
        // This changes the caller's object before it is stored.
        reqParams.searchMode = 2
        this.reqParams = reqParams
    }
}
