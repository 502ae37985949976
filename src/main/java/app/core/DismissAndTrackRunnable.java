/*
 * Completes a push subscription step on the connection details screen: closes the loading dialog,
 * records tracking event 4 with the push data, and updates the screen's push state.
 */
package app.core;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.TrackingUtils;

public final class DismissAndTrackRunnable implements Runnable {
    public final PushAboCallback holder;
    public final LoadingDialog dialog;
    public final PushAbo pushData;

    public DismissAndTrackRunnable(PushAboCallback holder, LoadingDialog dialog, PushAbo pushData) {
        this.holder = holder;
        this.dialog = dialog;
        this.pushData = pushData;
    }

    @Override
    public void run() {
        dialog.dismiss();
        TrackingUtils.trackPushEvent(4, pushData);
        ConnectionDetailsScreen screen = holder.screen;
        // The screen is reached through the callback holder, and its dialog reference is cleared
        // before the push state is refreshed.
        screen.pushDialog = null;
        screen.refreshPushState();
    }
}
