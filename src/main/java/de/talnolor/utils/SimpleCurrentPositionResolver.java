/*
 * Returns the device's last known location through a LocationService obtained from
 * LocationServiceFactory. At most once per 90 seconds across all instances, it first asks that
 * service for a new location, so later reads can be fresher.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import de.talnolor.data.request.CancelableTask;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;

import app.core.LocationRequestFactory;

/**
 * Class used to obtain the last known position.
 * Fires its result to a {@link LocationService.LastLocationCallback}
 */
public class SimpleCurrentPositionResolver {

    public final LocationService locationService;

    /**
     * Static, so the throttle is shared by every resolver in the process. It starts at 0, so the
     * first call always triggers a request.
     */
    public static long lastRequestTime;

    private static final long MIN_LAST_REQUEST_INTERVAL = 30 * 1000;

    public SimpleCurrentPositionResolver(Context context) {
        locationService = LocationServiceFactory.getLocationService(context);
    }

    @Nullable
    public CancelableTask getLastPosition(LocationService.LastLocationCallback callback) {
        // Request a fresh location at most every 90 seconds
        long now = System.currentTimeMillis();
        long delay = lastRequestTime + MIN_LAST_REQUEST_INTERVAL * 3;
        if (delay < now) {
            locationService.requestLocation(LocationRequestFactory.createLocationRequest());
            lastRequestTime = now;
        }
        return locationService.getLastLocation(callback);
    }
}
