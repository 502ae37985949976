/*
 * Wraps a ConnectionDetailsScreen as the ConnectionDetailsCallback for a ConnectionListAdapter and
 * defines no methods of its own.
 */
package app.core;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionClickHandler implements ConnectionListAdapter.ConnectionDetailsCallback {
    public final ConnectionDetailsScreen screen;

    public ConnectionClickHandler(final ConnectionDetailsScreen screen) {
        this.screen = screen;
    }
}
