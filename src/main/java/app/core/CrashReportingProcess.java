/*
 * Writes an uncaught exception's stack trace to the log through LogCat, under this class's tag and
 * with the name of the thread the exception escaped from.
 */
package app.core;

import android.content.Context;

import de.rendavia.mticket.common.LogCat;

/**
 * Reports a crash of the shop to its log.
 */
public final class CrashReportingProcess {
    private static final String TAG = "CrashReportingProcess";

    private final Context context;

    public CrashReportingProcess(Context context) {
        this.context = context;
    }

    public void report(Thread thread, Throwable throwable) {
        LogCat.stackTrace(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
    }
}
