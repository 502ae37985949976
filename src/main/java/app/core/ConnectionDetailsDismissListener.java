/*
 * Dialog button listener that closes the dialog and then asks the connection details screen to
 * subscribe to the stored connection with progress shown.
 */
package app.core;

import android.content.DialogInterface;

import de.talnolor.data.Connection;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsDismissListener implements DialogInterface.OnClickListener {

    public final ConnectionDetailsScreen screen;
    public final Connection connection;

    public ConnectionDetailsDismissListener(ConnectionDetailsScreen screen, Connection connection) {
        this.screen = screen;
        this.connection = connection;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final int index = ConnectionDetailsScreen.NO_REQUEST_CODE;
        final ConnectionDetailsScreen screen = this.screen;
        screen.getClass();
        // The dialog is dismissed first. The button index is ignored, so any button starts the
        // subscription.
        dialogInterface.dismiss();

        screen.subscribeWithProgress(connection);
    }
}
