package app.core;

import de.talnolor.data.Connection;

/**
 * Immutable pairing of a Connection with a long timestamp; both fields are set once.
 */
public final class ConnectionEntry {
    public final Connection connection;
    public final long timestamp;

    public ConnectionEntry(Connection connection, long timestamp) {
        this.connection = connection;
        this.timestamp = timestamp;
    }
}
