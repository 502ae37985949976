/*
 * Orders connections, always placing any connection whose id is "MASTERCON-0" ahead of the others.
 * After that, the sort type picks the key (time, duration or transfer count), and time ordering
 * breaks ties for the non-time keys. Time ordering joins each connection's departure date with its
 * stop times, and the flag decides whether departure or arrival is compared first.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes$ConnectionSortType;

import java.util.Comparator;

public final class ConnectionTimeComparator implements Comparator {

    public final boolean compareDepartureFirst;
    public final TalnolorDataTypes$ConnectionSortType sortType;

    /**
     * The departure timestamp is the departure date combined with the departure stop's departure
     * time.
     */
    public static int compareDepartureTimes(@NonNull Connection connection, @NonNull Connection connection2) {
        return connection.getDepartureDate().withTime(connection.getDepartureStop().getDepartureTime()).compareTo(connection2.getDepartureDate().withTime(connection2.getDepartureStop().getDepartureTime()));
    }

    public ConnectionTimeComparator(@NonNull TalnolorDataTypes$ConnectionSortType sortType, boolean compareDepartureFirst) {
        this.sortType = sortType;
        this.compareDepartureFirst = compareDepartureFirst;
    }

    /**
     * Arrival is also combined with the departure date. Example with the flag false: A departs
     * 9:00 and arrives 10:00, B departs 8:30 and arrives 10:00. The arrivals tie, so departure
     * decides and B sorts first.
     */
    public final int compareByTime(@NonNull Connection connection, @NonNull Connection connection2) {
        int compareTo = this.compareDepartureFirst ? compareDepartureTimes(connection, connection2) : 0;
        if (compareTo == 0) {
            compareTo = connection.getDepartureDate().withTime(connection.getArrivalStop().getArrivalTime()).compareTo(connection2.getDepartureDate().withTime(connection2.getArrivalStop().getArrivalTime()));
        }
        return (this.compareDepartureFirst || compareTo != 0) ? compareTo : compareDepartureTimes(connection, connection2);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Connection connection = (Connection) obj;
        Connection connection2 = (Connection) obj2;
        // Two master connections compare equal; a master on the left sorts first.
        boolean firstIsMaster = "MASTERCON-0".equals(connection.getId());
        int i = 0;
        if (firstIsMaster) {
            return !"MASTERCON-0".equals(connection2.getId()) ? -1 : 0;
        }
        if ("MASTERCON-0".equals(connection2.getId())) {
            return 1;
        }
        TalnolorDataTypes$ConnectionSortType sortType = this.sortType;
        if (sortType == TalnolorDataTypes$ConnectionSortType.TIME_AUTO) {
            i = compareByTime(connection, connection2);
        } else if (sortType == TalnolorDataTypes$ConnectionSortType.DURATION) {
            i = connection.getDuration() - connection2.getDuration();
        } else if (sortType == TalnolorDataTypes$ConnectionSortType.COMFORT) {
            i = connection.getTransferCount() - connection2.getTransferCount();
        }
        // A sort type other than the three handled leaves i at 0, so time ordering decides. Equal
        // durations or transfer counts also fall back to time.
        return (i != 0 || sortType == TalnolorDataTypes$ConnectionSortType.TIME_AUTO) ? i : compareByTime(connection, connection2);
    }
}
