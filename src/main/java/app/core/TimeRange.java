/*
 * Holds a pair of long start and end values, stored exactly as passed.
 */
package app.core;

public final class TimeRange {
    public final long end;
    public final long start;

    public TimeRange(long start, long end) {
        this.end = end;
        this.start = start;
    }
}
