/*
 * Handles saving a connection from the details screen. If either save option is enabled, it shows
 * an options dialog whose callback handles the choice. Otherwise it stores the connection in
 * history once, marks the save button as saved and shows a confirmation snackbar.
 */
package app.core;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.data.history.History;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.material.SnackbarUtils;

public final class SaveConnectionTask implements Runnable {

    public final boolean showFirstOption;
    public final boolean showSecondOption;
    /**
     * Gives access to the details screen through its screen field and is handed to the dialog
     * callback.
     */
    public final ConnectionDetailsScreen.SaveClickListener screenHolder;
    public final Connection connection;


    public SaveConnectionTask(Connection connection, ConnectionDetailsScreen.SaveClickListener originalView, boolean showFirstOption, boolean showSecondOption) {
        this.screenHolder = originalView;
        this.showFirstOption = showFirstOption;
        this.showSecondOption = showSecondOption;
        this.connection = connection;
    }

    public final void run() {
        boolean showFirstOption = this.showFirstOption;
        boolean showSecondOption = this.showSecondOption;
        ConnectionDetailsScreen.SaveClickListener saveClickListener = this.screenHolder;

        ConnectionDetailsScreen originalView = saveClickListener.screen;
        // Either option flag alone is enough to show the dialog; the dialog then receives both
        // flags.
        if (showFirstOption || showSecondOption) {
            new SaveOptionsDialog(originalView.getActivity(), originalView.getContext(), R.string.haf_save_options, showFirstOption, showSecondOption, new ConnectionDetailsCallback(saveClickListener, this.connection)).dialog.show();
        } else if (!History.isStored(this.connection)) {
            ConnectionDetailsScreen connectionDetailsScreen = originalView;
            int i = ConnectionDetailsScreen.NO_REQUEST_CODE;
            // The result of copyJvm, with its tariff cleared, is what goes into history together
            // with the screen's stored calendar.
            Connection copy = connection.copyJvm();
            copy.updateTariff(null);
            History.add(copy, connectionDetailsScreen.storedCalendar);
            connectionDetailsScreen.quickactions.setSaveButtonState(true);
            SnackbarUtils.createSnackbar(connectionDetailsScreen.detailContainer, R.string.haf_toast_connection_stored, -1).l();
        }
    }
}
