/*
 * Base for trackers that turns event, screen and external-event calls into TrackingEntry objects.
 * Each call looks up a definition element in the shared TrackingDefinitions and hands the entry to
 * one of two abstract sinks: calls that carry an Activity go to sendEntryWithActivity, and the
 * others go to sendEntry. When no definition is found the call is dropped, and a warning is logged
 * in debug builds only. trackEvent alone has a fallback for keys that start with one of three
 * internal prefixes. The tracking and session methods are final, so subclasses supply only the
 * four abstract hooks.
 */
package app.core;

import android.app.Activity;
import android.util.Log;

import de.talnolor.tracking.data.TrackingEntry;
import de.talnolor.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTracker implements Tracker {
    public final TrackingDefinitions definitions;

    public AbstractTracker(TrackingDefinitions trackingDefinitions) {
        this.definitions = trackingDefinitions;
    }

    /**
     * Being final, startSession and endSession can only forward to the abstract hooks and cannot
     * be overridden.
     */
    @Override // app.core.Tracker
    public final void endSession() {
        onEndSession();
    }

    public abstract void onEndSession();

    public abstract void onStartSession();

    public abstract void sendEntry(TrackingEntry trackingEntry);

    public abstract void sendEntryWithActivity(Activity activity, TrackingEntry trackingEntry);

    @Override // app.core.Tracker
    public final void startSession() {
        onStartSession();
    }

    @Override // app.core.Tracker
    public final void trackEvent(String key, HashMap map) {
        boolean internalEnabled;
        // A defined event always wins over the internal-prefix fallback below. For example, a key
        // "internal-info-x" that has its own event element is sent from that element whether or
        // not internal-info is enabled.
        XmlElement element = this.definitions.findElement("event", key);
        if (element != null) {
            sendEntry(TrackingEntry.createFrom(element, map));
            return;
        }
        // Prefixes are tested with startsWith in the order info, warn, error, so
        // "internal-error-x" matches only the third. A null key or any other key is never sent
        // from here.
        if (key != null) {
            if (key.startsWith("internal-info")) {
                internalEnabled = this.definitions.isEnabled("internal-info");
            } else if (key.startsWith("internal-warn")) {
                internalEnabled = this.definitions.isEnabled("internal-warn");
            } else if (key.startsWith("internal-error")) {
                internalEnabled = this.definitions.isEnabled("internal-error");
            } else {
                internalEnabled = false;
            }
        } else {
            internalEnabled = false;
        }
        if (internalEnabled) {
            // Undefined internal keys are built from the raw key, because there is no definition
            // element to build from.
            sendEntry(TrackingEntry.createFrom(key, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No event defined with key: " + key);
        }
    }

    @Override // app.core.Tracker
    public final void trackExternalEvent(Activity activity, String prefix, String value, Map<String, String> map) {
        // The lookup uses the prefix, not the value. The value is passed into the entry built from
        // the matched element.
        XmlElement element = this.definitions.findElement("external-event", prefix);
        if (element != null) {
            sendEntryWithActivity(activity, TrackingEntry.createFrom(element, value, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No such prefix defined: " + prefix);
        }
    }

    /**
     * Uses the same lookup as trackExternalEvent but has no Activity, so the entry goes to
     * sendEntry.
     */
    @Override // app.core.Tracker
    public final void trackExternalEventInBackground(String prefix, String value, Map<String, String> map) {
        XmlElement element = this.definitions.findElement("external-event", prefix);
        if (element != null) {
            sendEntry(TrackingEntry.createFrom(element, value, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No such prefix defined: " + prefix);
        }
    }

    @Override // app.core.Tracker
    public final void trackScreen(String key, HashMap map, Activity activity) {
        XmlElement element = this.definitions.findElement("screen", key);
        if (element != null) {
            sendEntryWithActivity(activity, TrackingEntry.createFrom(element, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No screen defined with key: " + key);
        }
    }

    @Override // app.core.Tracker
    public final void trackWildcardEvent(String key, String value, HashMap map) {
        // Wildcard events share the "event" definitions with trackEvent but have no
        // internal-prefix fallback. The value is combined with the element by createFromWildcard.
        XmlElement element = this.definitions.findElement("event", key);
        if (element != null) {
            sendEntry(TrackingEntry.createFromWildcard(element, value, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No event defined with wildcard key: " + key);
        }
    }
}
