/*
 * Routes tracking events to a tracker registered per backend key. Trackers are stored in a
 * concurrent map inside a lazily created singleton. getTracker looks up the active backend's key
 * on each call and falls back to NO_TRACKER, whose methods do nothing, so callers never need a
 * null check.
 */
package de.rendavia.mticket.tracking;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosLibraryExternalTracker;
import de.rendavia.mticket.backend.BackendManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the shop's tracking events to the tracker the host app set for the active backend; without
 * one they are dropped.
 */
public final class Tracking {

    /**
     * Written only inside the synchronized static init and getDefault, which share the class lock.
     */
    private static Tracking sDefault;

    /**
     * A ConcurrentHashMap lets trackers be registered while other threads look them up. It rejects
     * null keys and values, which is why a null tracker is removed rather than stored.
     */
    private final Map<String, TickeosLibraryExternalTracker> mTrackers = new ConcurrentHashMap<>();

    /**
     * Every method is empty, so events for a backend without a tracker are dropped silently.
     */
    private static final TickeosLibraryExternalTracker NO_TRACKER = new TickeosLibraryExternalTracker() {
        @Override
        public void trackButtonEvent(String label) {
        }

        @Override
        public void trackButtonEvent(String label, String detail) {
        }

        @Override
        public void trackCartEvent(String action, TrackingProduct trackingProduct) {
        }

        @Override
        public void trackErrorEvent(String reason, String errorCode) {
        }

        @Override
        public void trackListItemEvent(String label, String detail) {
        }

        @Override
        public void trackPageEvent(Activity activity, String key) {
        }

        @Override
        public void trackSaleEvent(String action, TrackingCart trackingCart) {
        }
    };

    private Tracking() {
    }

    /**
     * Creates the singleton if needed. Calling it again, or after getDefault, keeps the existing
     * instance and its trackers.
     */
    public static synchronized void init(Context context) {
        if (sDefault == null) {
            sDefault = new Tracking();
        }
    }

    @NonNull
    public static synchronized Tracking getDefault() {
        // Lazy creation under the class lock, so concurrent first calls still end up with a single
        // instance.
        if (sDefault == null) {
            sDefault = new Tracking();
        }
        return sDefault;
    }

    /** The tracker of the active backend. */
    @NonNull
    public static TickeosLibraryExternalTracker getTracker() {
        // The active backend is read on every call, so switching backends switches trackers
        // without re-registering anything.
        TickeosLibraryExternalTracker tracker = getDefault().mTrackers.get(BackendManager.getActiveBackend().getKey());
        return tracker != null ? tracker : NO_TRACKER;
    }

    public void setTrackerForBackend(String backendKey, TickeosLibraryExternalTracker tracker) {
        // Passing null unregisters the backend's tracker. Events for that backend then go to
        // NO_TRACKER.
        if (tracker == null) {
            mTrackers.remove(backendKey);
        } else {
            // A later call for the same key replaces the earlier tracker.
            mTrackers.put(backendKey, tracker);
        }
    }
}
