/*
 * Immutable pair of start and end long values; no order between them is enforced.
 */
package app.core;

public final class TimeRange2 {
    public final long start;
    public final long end;

    public TimeRange2(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
