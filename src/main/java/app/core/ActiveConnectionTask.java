package app.core;

import de.talnolor.data.Connection;

/** A new connection became the active one: the screens that list it reload (off the main thread). */
public final class ActiveConnectionTask implements Runnable {
    private final ActiveConnectionManager manager;
    private final Connection connection;
    private final RequestParams3 aboParams;

    public ActiveConnectionTask(ActiveConnectionManager manager, Connection connection, RequestParams3 aboParams) {
        this.manager = manager;
        this.connection = connection;
        this.aboParams = aboParams;
    }

    @Override
    public void run() {
        BookingEvents.refresh();
    }
}
