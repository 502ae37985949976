/*
 * Saves a push subscription for a connection, reusing the given subscription or, when it is null,
 * creating one for the connection id through PushAboManager. The screen's pending message becomes
 * its part description before saving, and a screen update is then handed to
 * AppUtils.runOnUiThread.
 */
package app.core;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.push.PushAboManager;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.AppUtils;

public final class PushSubscriptionTask implements Runnable {
    public final ConnectionDetailsScreen screen;
    public final PushAbo existingAbo;
    public final String connectionId;

    public PushSubscriptionTask(ConnectionDetailsScreen connectionDetailsScreen, ConnectionPushAbo connectionPushAbo, String str) {
        this.screen = connectionDetailsScreen;
        this.existingAbo = connectionPushAbo;
        this.connectionId = str;
    }

    @Override
    public final void run() {
        ConnectionDetailsScreen connectionDetailsScreen = this.screen;
        PushAbo pushAbo = this.existingAbo;
        String string = this.connectionId;
        PushAbo abo = pushAbo == null ? PushAboManager.getInstance().createPushAbo(string) : pushAbo;
        abo.setPartDescription(connectionDetailsScreen.pendingMessage);
        // The flag tells saveAbo whether the subscription already existed (true) or was just
        // created (false).
        connectionDetailsScreen.pushViewModel.saveAbo(abo, pushAbo != null);
        AppUtils.runOnUiThread(new ScreenUpdateTask(connectionDetailsScreen, 1));
    }
}
