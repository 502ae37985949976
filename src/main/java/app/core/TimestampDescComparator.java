package app.core;

import java.util.Comparator;

public final class TimestampDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        long j = ((ConnectionEntry) obj).timestamp;
        return Long.compare(((ConnectionEntry) obj2).timestamp, j);
    }
}
