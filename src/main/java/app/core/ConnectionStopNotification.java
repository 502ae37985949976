package app.core;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.JourneyConSection;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Platform;
import de.talnolor.data.Stop;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;

import unnamed.IdFormatter;

/**
 * This class represents an added stop alert.
 * <p>
 * If isDeparture is true, a departure alert is intended (time of alert is the
 * departure time of this stop).
 * If isDeparture is false, an arrival alert is intended (time of alert is the
 * arrival time of this stop).
 */
public final class ConnectionStopNotification {
    /**
     * short alert text, built from the departure or arrival strings
     */
    public String notificationName;
    /**
     * additional descriptive text (same as name, with long form strings)
     */
    public String secondaryText;
    /**
     * Time the alert fires. It is the stop's departure time for a departure alert and its arrival
     * time otherwise, using realtime when requested and known.
     */
    public MyCalendar notificationTime;
    /**
     * whether this is a departure alert or an arrival alert
     */
    public boolean isDeparture;
    /**
     * number that identifies this alert
     */
    public int notificationId;
    /**
     * whether the section of the related stop has a journey
     */
    public boolean hasJourney;
    /**
     * index of the section with the related stop within the connection
     */
    public int sectionIndex;
    /**
     * whether this section is the last section of its connection.
     */
    public boolean isLastSection;
    /**
     * whether alert is enabled
     */
    public boolean isAlertEnabled;
    /**
     * used to reconstruct connection and stop within section
     */
    public String reconstructionKey;

    /**
     * checksum of the connection
     */
    public String checksum;

    /**
     * Written with toString() and read back with valueOf(), so its string form must be the enum
     * constant name.
     */
    public ReminderSettings.ReminderType alertType;

    /**
     * if isDeparture is true, the departure stop of the section at sectionIndex is intended,
     * otherwise its arrival stop.
     *
     * @param isDeparture   [true]  -> departure alert
     *                      [false] -> arrival alert
     * @param alertId       a number that identifies this stop alert
     * @param isLastSection indicates whether stop is related to last section of the connection
     * @param isRealtime    use the realtime time of the stop if there is one
     * @param isFirst       only used if isDeparture is true: selects the first departure texts
     * @param isLast        only used if isDeparture is false: selects the last arrival texts
     * @param alertType     type of alert
     */
    public ConnectionStopNotification(Context context, Connection con, int sectionIndex,
                                      boolean isDeparture, int alertId, boolean isLastSection, boolean isAlertEnabled,
                                      boolean isRealtime, boolean isFirst, boolean isLast, ReminderSettings.ReminderType alertType) {
        // An index at or beyond the section count leaves every field at its default.
        // notificationName then stays null, and serialize() throws.
        if (con.getSectionCount() > sectionIndex) {
            ConSection sec = con.getSection(sectionIndex);
            this.isDeparture = isDeparture;
            notificationId = alertId;
            hasJourney = sec.hasJourney();
            this.sectionIndex = sectionIndex;
            this.isLastSection = isLastSection;
            reconstructionKey = con.getReconstructionKey();
            checksum = con.getChecksum();
            this.isAlertEnabled = isAlertEnabled;
            this.alertType = alertType;
            if (isDeparture) {
                notificationTime = getNotificationTime(con, sec, true, isRealtime);
                // The name and the secondary text come from the same inputs; only the isLong flag
                // differs, and it also decides whether the platform is included.
                notificationName = buildDepartureText(context, false, isFirst, con, sectionIndex, alertId);
                secondaryText = buildDepartureText(context, true, isFirst, con, sectionIndex, alertId);
            } else {
                notificationTime = getNotificationTime(con, sec, false, isRealtime);
                notificationName = buildArrivalText(context, false, isLast, con, sectionIndex, alertId);
                secondaryText = buildArrivalText(context, true, isLast, con, sectionIndex, alertId);

            }
        }
    }

    /**
     * @param context             needed for resources
     * @param arrivalSectionIndex index of section whose arrival stop is used for the text
     * @param isLong              selects the long form strings
     * @return text about the arrival and the next journey departing after it
     */
    public static String buildArrivalText(Context context, boolean isLong, boolean isLast, Connection con, int arrivalSectionIndex, int alertID) {
        // The index is not range-checked here; it must be a valid section of con.
        ConSection arrivalSec = con.getSection(arrivalSectionIndex);
        Stop arrivalStop = arrivalSec.getArrivalStop();

        String arrivalText = formatTimeWithDelay(context,
                con.getDepartureDate().getDaysInt(),
                arrivalStop.getRtArrivalTime(), arrivalStop.getArrivalTime(), arrivalStop.getHasArrivalApproxDelay(), arrivalStop.getArrivalPlatform(),
                isLong);
        String locationLabelName = arrivalStop.getLocation().getName();
        int resId;
        JourneyConSection nextJourney = null;
        String newString;
        String journeyName = "";
        String departureText;
        String destination;
        {
            // Scanning starts after the arrival section. The first JourneyConSection found is the
            // next journey; sections of other types in between are skipped.
            int index = arrivalSectionIndex + 1;
            ConSection sec = null;
            for (; index < con.getSectionCount(); index++) {
                sec = con.getSection(index);
                if (sec instanceof JourneyConSection) {
                    nextJourney = (JourneyConSection) sec;
                    break;
                }
            }
            if (nextJourney != null) {
                journeyName = nextJourney.getName();

                Stop depStop = nextJourney.getDepartureStop();
                // departure time and platform of the next journey
                departureText = formatTimeWithDelay(context, con.getDepartureDate().getDaysInt(),
                        depStop.getRtDepartureTime(), depStop.getDepartureTime(),
                        depStop.getHasDepartureApproxDelay(), depStop.getDeparturePlatform(),
                        isLong);
                destination = nextJourney.getJourney().getDestination();

                String otherLocationLabelName = nextJourney.getDepartureStop().getLocation().getName();
                // Exact, case-sensitive name comparison. Only differing names add the
                // different-stop text.
                if (locationLabelName.compareTo(otherLocationLabelName) != 0) {
                    // the next journey departs from a different stop, so its name is appended

                    String diffLocText = context.getResources().getString(R.string.haf_notification_different_stop, otherLocationLabelName);

                    // The leading space lets the suffix follow the preceding text directly. It is
                    // empty when both stops share a name.
                    newString = " " + diffLocText;

                } else {
                    newString = "";
                }

                // Same resource choice as the no-journey branch; only the values passed to it
                // differ.
                resId = (isLast) ? ((isLong) ? R.string.haf_notification_last_arrival_long : R.string.haf_notification_last_arrival) : ((isLong) ? R.string.haf_notification_arrival_long : R.string.haf_notification_arrival);

            } else {
                // no journey follows this stop
                resId = ((isLast) ? ((isLong) ? R.string.haf_notification_last_arrival_long : R.string.haf_notification_last_arrival) : ((isLong) ? R.string.haf_notification_arrival_long : R.string.haf_notification_arrival));
                newString = "";
                departureText = "";
                destination = "";
            }
        }

        // The resource strings take these by position: location, arrival text, journey name, stop
        // suffix, departure text, destination, alert id. Reordering changes every arrival text.
        return context.getResources().getString(resId, locationLabelName, arrivalText, journeyName, newString, departureText, destination, alertID);
    }

    /**
     * build a title text for a departure alert
     *
     * @param isLong              selects the long form strings
     * @param departureSectionIdx index of section, whose departure stop is used for label
     * @param alertID             number that is included in the text
     * @return text about the departure of the section
     */
    public static String buildDepartureText(Context context, boolean isLong, boolean isFirst, Connection con, int departureSectionIdx, int alertID) {
        ConSection depSec = con.getSection(departureSectionIdx);
        Stop depStop = depSec.getDepartureStop();
        // departure time and platform of this stop
        String departureText = formatTimeWithDelay(context, con.getDepartureDate().getDaysInt(),
                depStop.getRtDepartureTime(), depStop.getDepartureTime(),
                depStop.getHasDepartureApproxDelay(), depStop.getDeparturePlatform(),
                isLong);
        String sectionName = StringUtils.getConSectionName(depSec).get(context).toString();
        String departureLocName = depStop.getLocation().getName();
        // Name of the connection's final arrival stop, not of this section's stop.
        String finalLocationLabelName = con.getArrivalStop().getLocation().getName();
        int resId;
        // A first section without a journey always uses the _iv string, whatever isLong is.
        if (isFirst) {
            if (!depSec.hasJourney()) {
                // this section has no journey
                resId = R.string.haf_notification_first_departure_iv;
            } else {
                resId = !isLong ? R.string.haf_notification_departure : R.string.haf_notification_first_departure_long;
            }
        } else {
            // The short form shares haf_notification_departure with a first departure that has a
            // journey.
            resId = !isLong ? R.string.haf_notification_departure : R.string.haf_notification_departure_long;
        }

        // The argument order differs from the arrival text: section name, stop, time text, alert
        // id, final destination.
        return context.getResources().getString(resId, sectionName, departureLocName, departureText, alertID, finalLocationLabelName);

    }

    /**
     * builds text which includes a time, its delay if there is one and optionally the platform
     *
     * @param planTime        planned time
     * @param rtTime          realtime time used for the delay
     * @param includePlatform whether the platform is appended
     */
    public static String formatTimeWithDelay(Context context, int planDays, int rtTime, int planTime, boolean hasApproxDelay, Platform pl, boolean includePlatform) {
        // The clock time is always the planned time; rtTime only feeds the delay suffix.
        MyCalendar departureCalendar = new MyCalendar(planDays, planTime);
        String timeText;
        timeText = departureCalendar.getISO8601Time();

        String newString;

        {
            newString = new RealtimeFormatter(context).getDelayAsString(rtTime, planTime, hasApproxDelay);

            // An empty delay string adds nothing, which avoids a trailing space. The result has
            // the form "<time> <delay>, <platform>", and each part is dropped when it is empty.
            if (newString.length() > 0) {
                timeText = IdFormatter.join(timeText, " ", newString);
            }
            if (includePlatform) {
                newString = StringUtils.formatPlatform(context, pl, de.talnolor.common.R.string.haf_descr_platform);
                if (newString.length() > 0) {
                    timeText = IdFormatter.join(timeText, ", ", newString);
                }
            }
        }

        return timeText;
    }

    public static MyCalendar getNotificationTime(Connection con, ConSection sec, boolean isDeparture, boolean isRealtime) {
        if (isDeparture) {
            Stop depStop = sec.getDepartureStop();
            // A negative realtime value means none is known, and the planned time is used. The
            // date is always the connection's departure date.
            if (depStop.getRtDepartureTime() >= 0 && isRealtime) {
                return con.getDepartureDate().withTime(depStop.getRtDepartureTime());
            } else {
                return con.getDepartureDate().withTime(depStop.getDepartureTime());
            }
        } else {
            Stop arrivalStop = sec.getArrivalStop();
            if (arrivalStop.getRtArrivalTime() >= 0 && isRealtime) {
                return con.getDepartureDate().withTime(arrivalStop.getRtArrivalTime());
            } else {
                return con.getDepartureDate().withTime(arrivalStop.getArrivalTime());
            }
        }
    }

    /**
     * split() treats this as a regular expression. It has no metacharacters, so it splits
     * literally. Field values must not contain it, or later fields shift.
     */
    final static String DELIMITER = "#=#";

    /**
     * constructs a string representation of all attributes in concatenated order. Order can be seen in {@link #ConnectionStopNotification(String)}
     *
     * @return a string representation of all attributes in concatenated order
     * @see #ConnectionStopNotification(String)
     */
    public final String serialize() {
        // notificationTime and alertType must also be non-null, since both are dereferenced below.
        if (notificationName == null) {
            throw new IllegalArgumentException("name was null! StopNotificationManager cannot store alert without name!");
        }
        // This order is the stored format. Each position must match the case with the same number
        // in the String constructor. Booleans are written as "1"/"0".
        final String[] attributes = {notificationName, secondaryText, notificationTime.getISO8601DateTime(),
                (isDeparture) ? "1" : "0", String.valueOf(notificationId),
                (hasJourney) ? "1" : "0", String.valueOf(sectionIndex), (isLastSection) ? "1" : "0",
                (isAlertEnabled) ? "1" : "0",
                reconstructionKey,
                alertType.toString(), checksum
        };

        String concatenedAttributes = "";
        for (String s : attributes) {
            if (concatenedAttributes.length() > 0) {
                concatenedAttributes = concatenedAttributes + DELIMITER;
            }
            concatenedAttributes = TextBuilder.from(concatenedAttributes).append(s).toString();
        }
        return concatenedAttributes;
    }


    /**
     * construct Object from a serialized String representation.
     *
     * @param handDotted string representation built with {@code serialize()}
     */
    public ConnectionStopNotification(String handDotted) {
        // split() drops trailing empty fields. Fields missing from a shorter string keep their
        // defaults, and extra fields are ignored.
        final String[] attributes = handDotted.split(DELIMITER);
        for (int i = 0; i < attributes.length; i++) {
            // Bad numbers throw NumberFormatException. An unknown alert type makes valueOf throw
            // IllegalArgumentException.
            switch (i) {
                case 0:
                    notificationName = attributes[0];
                    break;
                case 1:
                    secondaryText = attributes[1];
                    break;
                case 2:
                    notificationTime = MyCalendar.convISO8601DateTimeStringToMyCalendar(attributes[2]);
                    break;
                case 3:
                    isDeparture = "1".equals(attributes[3]);
                    break;
                case 4:
                    notificationId = Integer.parseInt(attributes[4]);
                    break;
                case 5:
                    hasJourney = "1".equals(attributes[5]);
                    break;
                case 6:
                    sectionIndex = Integer.parseInt(attributes[6]);
                    break;
                case 7:
                    isLastSection = "1".equals(attributes[7]);
                    break;
                case 8:
                    isAlertEnabled = "1".equals(attributes[8]);
                    break;
                case 9:
                    reconstructionKey = attributes[9];
                    break;
                case 10:
                    alertType = ReminderSettings.ReminderType.valueOf(attributes[10]);
                    break;
                case 11:
                    checksum = attributes[11];
                    break;
            }
        }
    }

}
