package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's uncaught exception handler: hands the crash to each of its reporting processes, then to
 * the handler that was the default before it.
 */
public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final List<CrashReportingProcess> reportingProcesses = new ArrayList<>();
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        for (CrashReportingProcess process : reportingProcesses) {
            process.report(thread, throwable);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
