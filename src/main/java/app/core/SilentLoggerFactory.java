/*
 * Logger factory that ignores the name and always returns the single SilentLogger instance.
 */
package app.core;

public final class SilentLoggerFactory implements ILoggerFactory {
    @Override
    public final KeyRecord a(String name) {
        return SilentLogger.INSTANCE;
    }
}
