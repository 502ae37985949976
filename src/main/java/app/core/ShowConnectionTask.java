/*
 * Runnable that, for a non-null push subscription, opens its push message list from the connection
 * details screen.
 */
package app.core;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ShowConnectionTask implements Runnable {

    public final PushAbo connection;
    public final ConnectionDetailsScreen screen;

    public ShowConnectionTask(ConnectionDetailsScreen screen, PushAbo connection) {
        this.screen = screen;
        this.connection = connection;
    }

    @Override
    public final void run() {
        final int i = ConnectionDetailsScreen.NO_REQUEST_CODE;

        ConnectionDetailsScreen screen = this.screen;
        screen.getClass();

        // A null subscription is skipped without error, so the task may run without one.
        if (connection != null) {
            PushMessageListFragment fragment = PushMessageListFragment.newInstance(connection);
            FragmentNavigation.of(screen).show(fragment, 7);
        }
    }
}
