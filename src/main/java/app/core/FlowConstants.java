/*
 * Holds the default flow concurrency, read once from a system property when the class loads.
 */
package app.core;

public final class FlowConstants {
    public static final int defaultConcurrency;

    static {
        defaultConcurrency = SystemPropertyUtils.readIntProperty(16, 1, Integer.MAX_VALUE, "kotlinx.coroutines.flow.defaultConcurrency");
    }
}
