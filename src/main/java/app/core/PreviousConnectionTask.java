package app.core;

import de.talnolor.data.Connection;

/** The connection that was active before: its stop alerts are cancelled (off the main thread). */
public final class PreviousConnectionTask implements Runnable {
    private final ActiveConnectionManager manager;
    private final Connection previous;

    public PreviousConnectionTask(ActiveConnectionManager manager, Connection previous) {
        this.manager = manager;
        this.previous = previous;
    }

    @Override
    public void run() {
        AlarmNotificationHelper.cancelStopAlerts(manager.appContext, previous);
    }
}
