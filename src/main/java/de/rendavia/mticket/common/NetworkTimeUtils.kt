package de.rendavia.mticket.common

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A positive getNetworkTimeOffset() means the network clock is ahead of the device clock.
 */
interface NetworkTimeUtils {

    /**
     * Returns the offset between the network time and current device time.
     */
    fun getNetworkTimeOffset(): Long

    /**
     * @return Calender based on the networkTime (Calendar.timeInMillis) with the timezone of backend
     */
    fun getCurrentCalendar(): Calendar

    /**
     * @param timeZone requested timezone
     * @return Calender based on the networkTime (Calendar.timeInMillis) with the timezone of provided parameter
     */
    fun getCurrentCalendar(timeZone: TimeZone): Calendar

    /**
     * @return Date based on the networkTime
     */
    fun getCurrentDate(): Date

    /**
     * @return network time as epoch millis
     */
    fun getNetworkTime(): Long
}
