package app.core

import de.talnolor.data.MyCalendar

/**
 * A push subscription ("abo") kept on the journey-planner server under [id] and stored locally in
 * the push database. Subclasses add what is watched: a connection, an interval, a journey, a region.
 */
abstract class PushAbo {

    abstract var id: String

    var status: PushAboStatus = PushAboStatus.NONE

    /** Monday to Sunday; no day selected means a one-off subscription. */
    var selectedWeekdays: BooleanArray = BooleanArray(7)

    var partDescription: String? = null

    var monitorFlags: List<String>? = null

    var endDate: MyCalendar? = null

    var subscribedChannelIds: List<String> = emptyList()

    var noSound: Boolean = false

    /** Alerts are paused until this time. */
    var pauseLimit: MyCalendar? = null

    var notifyDepartureWithoutRTMin: Int = 0

    var notifyLeadTime: Int = 0

    var notifyInitialDelay: Int = 0

    open fun getStartLocationName(): String? = null

    open fun getDestinationLocationName(): String? = null

    val isRepetitionSet: Boolean get() = selectedWeekdays.any { it }

    val isPaused: Boolean get() = pauseLimit?.isAfterNow() == true

    abstract fun createCopy(): PushAbo

    /** Copies the fields every subscription has into [newObject]. */
    open fun copyInto(newObject: PushAbo) {
        newObject.id = id
        newObject.status = status
        newObject.selectedWeekdays = selectedWeekdays.copyOf()
        newObject.partDescription = partDescription
        newObject.monitorFlags = monitorFlags?.toList()
        newObject.endDate = endDate?.let { MyCalendar(it.getTimeInMillis()) }
        newObject.subscribedChannelIds = subscribedChannelIds.toList()
        newObject.noSound = noSound
        newObject.pauseLimit = pauseLimit?.let { MyCalendar(it.getTimeInMillis()) }
        newObject.notifyDepartureWithoutRTMin = notifyDepartureWithoutRTMin
        newObject.notifyLeadTime = notifyLeadTime
        newObject.notifyInitialDelay = notifyInitialDelay
    }

    /** Adds the comma-separated flags that are not set yet. */
    fun addMonitorFlags(flags: String) {
        val added = flags.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        monitorFlags = ((monitorFlags ?: emptyList()) + added).distinct()
    }

    /** Removes the comma-separated flags. */
    fun removeMonitorFlags(flags: String) {
        val removed = flags.split(",").map { it.trim() }.toSet()
        monitorFlags = monitorFlags?.filter { it !in removed }
    }

    open fun setBaimEnabled(enabled: Boolean) {
    }

    enum class PushAboStatus {
        NONE, ACTIVE, DEACTIVATED_BY_USER, END_OF_MONITORING, EXPIRED, INVALID, MONITORING, NOT_MATCHING, SNOOZED_TODAY
    }

    companion object {
        /** Intent extra with the server's subscription id (sid) of a push message. */
        const val INTENT_EXTRA_SID = "de.talnolor.notification.EXTRA_SID"
    }
}
