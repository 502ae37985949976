/*
 * Runnable that puts a connection into the outer module's ConnectionView and then passes a
 * ModuleUpdateRunnable for that module to AppUtils.runOnUiThread.
 */
package app.core;

import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.AppUtils;

public final class ConnectionViewRunnable implements Runnable {

    public final FavoriteJourneyModule.Listener holder;
    public final ConnectionListState connection;

    public ConnectionViewRunnable(FavoriteJourneyModule.Listener holder, ConnectionListState connection) {
        this.holder = holder;
        this.connection = connection;
    }

    @Override
    public final void run() {
        final FavoriteJourneyModule that = holder.outer;
        ConnectionView connectionView = that.connectionView;
        // Only the first connection (index 0) is shown; the boolean argument is true when the
        // request is enabled or carries a non-null extra.
        connectionView.setConnection(connection.getRequest(), connection.getConnection(0), -1, connection.getRequest().enabled || connection.getRequest().extra != null, false, null, "HomeFavoriteJourneysJourneyInfo", null);
        AppUtils.runOnUiThread(new ModuleUpdateRunnable(that, true, ""));
    }
}
