/*
 * Finds the device position synchronously. findPosition starts a LocationRequestTask thread and
 * waits on the shared lock until a callback reports a location, an error or a timeout. Callbacks
 * write lastPosition or timedOut and then set notified under the lock. A timeout or a position
 * that does not qualify leads to one more attempt with withFallback set, and the outcome of that
 * attempt is final.
 */
package app.core;

import android.content.Context;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;

public final class PositionFinder {
    public final PositionListener listener;
    public LocationRequest3 requestParams;
    public GeoPositioning lastPosition;
    public final LocationService locationService;
    /**
     * Monitor shared by the waiting finder and the callbacks; notified is read and written only
     * while holding it.
     */
    public final Object lock;
    public boolean timedOut = false;
    public boolean notified = false;
    public EventsResponse.ErrorCode accuracyState = EventsResponse.ErrorCode.NONE;

    public PositionFinder(Context ctx, LocationService locationService, PositionListener listener) {
        this.locationService = locationService;
        this.listener = listener;
        this.lock = new Object();
    }

    // Requests a location on a worker thread and blocks until a callback wakes the lock
    public final PositionResult findPosition(boolean withFallback) {
        Thread runThread = new Thread(new LocationRequestTask(this, withFallback));

        runThread.start();
        try {
            synchronized (lock) {
                // A callback that came before this wait has set notified already.
                while (!notified) {
                    lock.wait();
                }
                // Resetting notified after waking lets a retry wait again instead of passing
                // straight through.
                notified = false;
            }
        } catch (Exception e) {
        }
        if (timedOut) {
            timedOut = false;
            // A timeout on the first attempt retries once with fallback; on the fallback attempt
            // it ends as ERROR.
            return withFallback ? PositionResult.ERROR : findPosition(true);
        } else {
            // Example: METERS accuracy 800 counts as found and 1500 does not; BINARY accuracy
            // counts whenever it is non-zero; a null position never counts.
            boolean positionFound = lastPosition != null &&
                    ((lastPosition.getAccuracyType() == GeoPositioning.AccuracyType.BINARY
                            && lastPosition.getAccuracy() != 0)
                    || (lastPosition.getAccuracyType() == GeoPositioning.AccuracyType.METERS
                    && lastPosition.getAccuracy() <= 1000));
            // When not found, the first attempt retries with fallback, and the fallback attempt
            // reports POSITION_INACCURATE.
            return positionFound ? PositionResult.POSITION_FOUND : withFallback ? PositionResult.POSITION_INACCURATE : findPosition(true);
        }
    }

    public final class LocationCallback implements de.talnolor.positioning.LocationCallback {
        /**
         * Limits the retry for a missing service to once per callback instance.
         */
        public boolean retried = false;
        public final LocationService service;

        public LocationCallback(LocationService service) {
            this.service = service;
        }

        /**
         * Sets the flag before notify so that a finder not yet waiting still sees the result when
         * it enters its loop.
         */
        public final void notifyWaiter() {
            synchronized (lock) {
                notified = true;
                lock.notify();
            }
        }

        @Override
        public void onLocationFound(GeoPositioning location) {
            lastPosition = location;
            notifyWaiter();
        }
        @Override
        public synchronized void onError(LocationError error) {
            // A missing service is retried once after a short pause
            if (error == LocationError.ERR_NO_SERVICE && !retried) {
                retried = true;
                try {
                    // Waits about half a second on the callback's own monitor, held by the
                    // synchronized method; this releases that monitor, not lock.
                    wait(500);
                } catch (Exception e) {
                }
                // Sends the request again with the finder's current requestParams; the finder
                // stays blocked until a later callback notifies it.
                service.requestLocation(requestParams);
            } else {
                notifyWaiter();
            }
        }

        @Override
        public void onTimeout() {
            // timedOut is set before notifying, so the woken finder sees it.
            timedOut = true;
            notifyWaiter();
        }
    }

    public enum PositionResult {
        POSITION_FOUND, POSITION_INACCURATE, RESULT_OK, NO_DATA, INET_ERROR, ERROR, PERMISSION_ERROR;

        /**
         * Each constant is a single instance, so this mutable state is shared by every use of that
         * result; it starts as NONE.
         */
        public EventsResponse.ErrorCode state = EventsResponse.ErrorCode.NONE;
    }
}
