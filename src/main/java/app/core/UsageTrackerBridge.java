/*
 * Forwards tracking calls from AbstractTracker to a UsageTracker: session start and end, plain
 * entries as events and entries that come with an Activity as screens.
 */
package app.core;

import android.app.Activity;

import de.talnolor.app.MainConfig;
import de.talnolor.tracking.UsageTracker;
import de.talnolor.tracking.data.TrackingEntry;

public final class UsageTrackerBridge extends AbstractTracker {
    public final UsageTracker usageTracker;

    public UsageTrackerBridge(UsageTracker usageTracker, TrackingDefinitions trackingDefinitions) {
        super(trackingDefinitions);
        this.usageTracker = usageTracker;
    }

    @Override
    public final void onEndSession() {
        this.usageTracker.endSession();
    }

    @Override
    public final void onStartSession() {
        // When the TRACKING_FORCE_UPDATE_USER_ID_ON_SESSION setting is true, the tracker's
        // identity is refreshed before the session starts; the flag defaults to false.
        boolean forceUpdate = MainConfig.instance.getBoolean("TRACKING_FORCE_UPDATE_USER_ID_ON_SESSION", false);
        UsageTracker usageTracker = this.usageTracker;
        if (forceUpdate) {
            usageTracker.updateIdentity();
        }
        usageTracker.startSession(null);
    }

    @Override
    public final void sendEntry(TrackingEntry trackingEntry) {
        this.usageTracker.trackEvent(trackingEntry);
    }

    @Override
    public final void sendEntryWithActivity(Activity activity, TrackingEntry trackingEntry) {
        this.usageTracker.trackScreen(trackingEntry);
    }
}
