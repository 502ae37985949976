/*
 * Orders connection history items so that unexpired items come before expired ones. Unexpired
 * items sort by earliest departure, then earliest arrival, then station names. Expired items sort
 * the other way round in time, latest arrival first and then latest departure, with station names
 * still ascending as the last tie-break. Items that are not ConnectionHistoryItem compare as equal
 * to anything.
 */
package de.talnolor.data.history;

import de.talnolor.data.Connection;
import de.talnolor.utils.comparison.AlphanumComparator;

import java.util.Comparator;

public class ConnectionHistoryComparator implements Comparator<HistoryItem<Connection>> {

    @Override
    public int compare(HistoryItem<Connection> o1, HistoryItem<Connection> o2) {
        if (o1 instanceof ConnectionHistoryItem && o2 instanceof ConnectionHistoryItem) {
            ConnectionHistoryItem ci1 = (ConnectionHistoryItem) o1;
            ConnectionHistoryItem ci2 = (ConnectionHistoryItem) o2;

            if (ci1.isExpired()) {
                if (ci2.isExpired()) {
                    Connection c1 = ci1.getData();
                    Connection c2 = ci2.getData();

                    // Negated so the most recent arrival comes first among expired items.
                    int comp = -compareArrivalTime(c1, c2);

                    if (comp == 0)
                        comp = -compareDepartureTime(c1, c2);

                    if (comp == 0)
                        comp = compareStationNames(c1, c2);

                    return comp;
                }

                // An expired first item sorts after an unexpired second one.
                return 1;
            }

            if (ci2.isExpired()) {
                // An unexpired first item sorts before an expired second one.
                return -1;
            }

            Connection c1 = ci1.getData();
            Connection c2 = ci2.getData();

            int comp = compareDepartureTime(c1, c2);

            if (comp == 0)
                comp = compareArrivalTime(c1, c2);

            if (comp == 0)
                comp = compareStationNames(c1, c2);

            return comp;
        }

        // Mixed or foreign item types compare as 0 and keep their relative order in a stable sort.
        return 0;
    }

    public static int compareArrivalTime(Connection c1, Connection c2) {
        // Each arrival time is combined with its connection's departure date before comparing.
        return c1.getDepartureDate().withTime(c1.getArrivalStop().getArrivalTime())
                .compareTo(c2.getDepartureDate().withTime(c2.getArrivalStop().getArrivalTime()));
    }

    public static int compareDepartureTime(Connection c1, Connection c2) {
        // Compares day counts first and returns the raw difference, not its sign; e.g. days 5 and
        // 3 give 2. Departure times are subtracted only when both fall on the same day.
        int days = c1.getDepartureDate().getDaysInt() - c2.getDepartureDate().getDaysInt();
        if (days == 0)
            days = c1.getDepartureStop().getDepartureTime() - c2.getDepartureStop().getDepartureTime();
        return days;
    }

    public static int compareStationNames(Connection c1, Connection c2) {
        String dep1 = c1.getDepartureStop().getLocation().getName();
        String dep2 = c2.getDepartureStop().getLocation().getName();
        // Alphanumeric comparison of departure station names; arrival names decide only on a tie.
        int comp = new AlphanumComparator().compare(dep1, dep2);

        if (comp == 0) {
            dep1 = c1.getArrivalStop().getLocation().getName();
            dep2 = c2.getArrivalStop().getLocation().getName();
            comp = new AlphanumComparator().compare(dep1, dep2);
        }

        return comp;
    }

}
