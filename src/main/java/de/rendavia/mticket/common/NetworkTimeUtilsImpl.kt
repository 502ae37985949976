/*
 * Derives every time value from the provider's now(): epoch millis, dates, calendars, and the gap
 * to the device clock. The provider is initialized in the constructor, before any of these reads.
 */
package de.rendavia.mticket.common

import de.rendavia.mticket.backend.BackendManager
import app.core.TimeProvider2
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class NetworkTimeUtilsImpl @Inject constructor(
    private val timeProvider: TimeProvider2,
) : NetworkTimeUtils {

    init {
        timeProvider.initialize()
    }

    override fun getNetworkTimeOffset(): Long {
        // The result is positive when network time is ahead of the device. For example, network
        // 1,000,500 minus device 1,000,000 gives 500.
        return getNetworkTime() - System.currentTimeMillis()
    }

    override fun getCurrentCalendar(): Calendar {
        // The calendar's fields follow the active backend's time zone, while the instant stays the
        // network time.
        val backend = BackendManager.getActiveBackend()
        val timeZone: TimeZone = backend.timeZone
        return getCurrentCalendar(timeZone)
    }

    override fun getCurrentCalendar(timeZone: TimeZone): Calendar {
        val networkTime: Long = getNetworkTime()
        val calendar: Calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = networkTime
        return calendar
    }

    override fun getCurrentDate(): java.util.Date {
        val networkTime: Long = getNetworkTime()
        return java.util.Date(networkTime)
    }

    override fun getNetworkTime(): Long {
        return timeProvider.now().toEpochMilli()
    }
}
