/*
 * Forwards a boolean LiveData value to a ConnectionDetailsScreen by posting a
 * ConnectionDetailsUpdate through AppUtils.runOnUiThread, so the screen is updated on the UI
 * thread whatever thread delivered the change.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.AppUtils;

public final class ConnectionDetailsObserver2 implements Observer {
    public final ConnectionDetailsScreen screen;

    public ConnectionDetailsObserver2(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Expects a non-null Boolean; a null value would throw NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = ConnectionDetailsScreen.NO_REQUEST_CODE;
        ConnectionDetailsScreen connectionDetailsScreen = this.screen;
        // Throws NullPointerException for a null screen before anything is posted.
        connectionDetailsScreen.getClass();
        AppUtils.runOnUiThread(new ConnectionDetailsUpdate(connectionDetailsScreen, booleanValue));
    }
}
