package de.rendavia.mticket.common;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A positive getNetworkTimeOffset() means the network clock is ahead of the device clock.
 */
public interface NetworkTimeUtils {

    /**
     * Returns the offset between the network time and current device time.
     */
    long getNetworkTimeOffset();

    /**
     * @return Calender based on the networkTime (Calendar.timeInMillis) with the timezone of backend
     */
    Calendar getCurrentCalendar();

    /**
     * @param timeZone requested timezone
     * @return Calender based on the networkTime (Calendar.timeInMillis) with the timezone of provided parameter
     */
    Calendar getCurrentCalendar(TimeZone timeZone);

    /**
     * @return Date based on the networkTime
     */
    Date getCurrentDate();

    /**
     * @return network time as epoch millis
     */
    long getNetworkTime();
}
