/*
 * Listener for ConnectionActionHandler that pairs a ConnectionDetailsScreen save-click listener
 * with the Connection it belongs to, adding nothing beyond holding both in final fields.
 */
package app.core;

import de.talnolor.data.Connection;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsCallback implements ConnectionActionHandler.Listener {
    public final ConnectionDetailsScreen.SaveClickListener saveClickListener;
    public final Connection connection;

    public ConnectionDetailsCallback(ConnectionDetailsScreen.SaveClickListener saveClickListener, Connection connection) {
        this.saveClickListener = saveClickListener;
        this.connection = connection;
    }
}
