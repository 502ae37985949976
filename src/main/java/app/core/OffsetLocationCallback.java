/*
 * Wraps a last-location callback. Any location the real service found gets the fixed service's
 * latitude and longitude, and the same positioning is then passed on to the wrapped callback.
 */
package app.core;

import android.location.Location;

import androidx.annotation.Nullable;

import de.talnolor.positioning.FixedLocationService;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;

/**
 * Puts the fixed service's coordinates into the last location the real service found.
 */
public final class OffsetLocationCallback implements LocationService.LastLocationCallback {
    public final LocationService.LastLocationCallback callback;
    public final FixedLocationService service;

    public OffsetLocationCallback(LocationService.LastLocationCallback callback, FixedLocationService service) {
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void set(@Nullable GeoPositioning positioning) {
        Location location = positioning != null ? positioning.getLocation() : null;
        // A null positioning or location is passed on unchanged.
        if (location != null) {
            // Only latitude and longitude are replaced; the location's other values stay as found.
            location.setLatitude(service.getFixedLatitude());
            location.setLongitude(service.getFixedLongitude());
        }
        callback.set(positioning);
    }
}
