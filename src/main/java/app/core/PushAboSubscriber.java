/*
 * Task that, for a connection with an existing push subscription, loads that subscription and
 * reports to the details screen through a callback tied to the loading dialog. With no
 * subscription found it does nothing, leaving the dialog as it is.
 */
package app.core;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.push.PushAboManager;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class PushAboSubscriber implements Runnable {
    public final ConnectionDetailsScreen screen;
    public final Connection connection;
    public final LoadingDialog dialog;

    public PushAboSubscriber(ConnectionDetailsScreen screen, Connection connection, LoadingDialog dialog) {
        this.screen = screen;
        this.connection = connection;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int i = ConnectionDetailsScreen.NO_REQUEST_CODE;
        ConnectionDetailsScreen connectionDetailsScreen = this.screen;
        connectionDetailsScreen.getClass();
        ConnectionPushAbo abo = PushAboManager.getInstance().findAbo(this.connection);
        if (abo != null) {
            PushAboLoader loader = new PushAboLoader(connectionDetailsScreen.requireContext(), connectionDetailsScreen);
            // Wired before loading starts, so cancelling the dialog during the load reaches the
            // loader.
            this.dialog.setOnCancelListener(new CancelRequestListener(loader));
            loader.load(abo.getId(), new PushAboCallback(connectionDetailsScreen, this.dialog, abo));
        }
    }
}
