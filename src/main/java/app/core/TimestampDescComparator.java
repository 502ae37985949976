/*
 * Orders ConnectionEntry objects newest first: the arguments to Long.compare are swapped, so
 * timestamp 200 sorts before 100.
 */
package app.core;

import java.util.Comparator;

public final class TimestampDescComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        long timestamp = ((ConnectionEntry) o1).timestamp;
        return Long.compare(((ConnectionEntry) o2).timestamp, timestamp);
    }
}
