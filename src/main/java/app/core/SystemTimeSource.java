package app.core;

/**
 * TimeSource that reports the wall-clock time as epoch milliseconds.
 */
public final class SystemTimeSource implements TimeSource {
    @Override
    public final long getTime() {
        return System.currentTimeMillis();
    }
}
