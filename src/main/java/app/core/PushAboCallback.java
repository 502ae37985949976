/*
 * Relays text-load events to the UI thread. Each callback wraps its data in a runnable posted
 * through AppUtils.runOnUiThread: onStart posts a DispatchRunnable with code 1, onText a
 * ShowToastRunnable carrying the text, and onComplete a DismissAndTrackRunnable carrying the
 * subscription.
 */
package app.core;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.AppUtils;

public final class PushAboCallback implements TextLoadListener {
    public final ConnectionDetailsScreen screen;
    public final LoadingDialog source;
    public final SubscriptionEntry pushAbo;

    public PushAboCallback(final ConnectionDetailsScreen screen, final LoadingDialog source, final ConnectionPushAbo pushAbo) {
        this.screen = screen;
        this.source = source;
        this.pushAbo  = pushAbo;
    }

    @Override
    public void onText(CharSequence text) {
        AppUtils.runOnUiThread(new ShowToastRunnable(this, source, text));
    }

    @Override
    public void onComplete() {
        AppUtils.runOnUiThread(new DismissAndTrackRunnable(this, source, pushAbo));
    }

    @Override
    public void onStart() {
        AppUtils.runOnUiThread(new DispatchRunnable(1, this, source));
    }
}
