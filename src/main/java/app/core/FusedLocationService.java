/*
 * Adapts the Google Play services fused location client to the app's LocationService abstraction.
 * createLastLocationCallback returns a task that asks the client for its last location when
 * permission is granted, and otherwise passes null to set. search wraps each request in a
 * LocationSearch. Its constructor builds a platform LocationRequest from the request interval.
 * start and stop both run under the lock of the same AtomicBoolean, so the two cannot interleave.
 * The platform callback reports lost availability as an error and delivers each result as a
 * PlatformPositioning.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.PlatformPositioning;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FusedLocationService extends LocationService {
    @SuppressLint("StaticFieldLeak")
    public static FusedLocationService instance;
    @NonNull
    public final FusedLocationProviderClient client;

    public FusedLocationService(@NonNull Context context) {
        super(context);
        // Only touches the API holder; the value itself is unused
        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    @NonNull
    @SuppressLint("MissingPermission")
    public final LocationService.LastLocationTask createLastLocationCallback(@NonNull LocationService.LastLocationCallback callback) {
        return new LastLocationTask(callback) {
            @Override
            public final void run() {
                FusedLocationService service = FusedLocationService.this;
                // Without permission the client is not called at all, because the platform would
                // reject the call.
                if (service.isLocationPermissionGranted()) {
                    service.client.getLastLocation().addOnSuccessListener(new LastLocationListener(this));
                } else {
                    set(null);
                }
            }
        };
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public final LocationService.LocationRequest2 search(LocationRequest3 locationRequest) {
        return new LocationSearch(locationRequest);
    }

    public final class LocationSearch extends LocationService.LocationRequest2 {
        /**
         * Serves as the lock for start and stop. It is set to false in start and to true in stop.
         */
        public final AtomicBoolean active;
        /**
         * The same callback instance is passed to removeLocationUpdates in stop. Only the
         * registered object can be unregistered.
         */
        public final com.google.android.gms.location.LocationCallback callback;
        public final LocationRequest request2;

        public LocationSearch(LocationRequest3 locationRequest) {
            super(locationRequest);
            this.active = new AtomicBoolean(false);
            this.callback = new com.google.android.gms.location.LocationCallback() {
                @Override
                public final void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    boolean enabled = locationAvailability.isLocationAvailable();
                    LocationSearch search = LocationSearch.this;
                    // Tells the two failure causes apart. A disabled location service gives
                    // ERR_NO_PROVIDER; otherwise the error is ERR_NOT_AVAILABLE.
                    if (!enabled) {
                        search.fail(!FusedLocationService.this.isLocationServiceEnabled() ? LocationCallback.LocationError.ERR_NO_PROVIDER : LocationCallback.LocationError.ERR_NOT_AVAILABLE);
                    } else if (search.request.interval > 0) {
                        GeoPositioning geoPositioning = search.lastPositioning;
                        if (geoPositioning != null) {
                            search.request.listener.onLocationFound(geoPositioning);
                        }
                    }
                }

                @Override
                public final void onLocationResult(@NonNull LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Results that carry no last location are ignored.
                    if (locationResult.getLastLocation() != null) {
                        LocationSearch.this.deliver(new PlatformPositioning(locationResult.getLastLocation()));
                    }
                }
            };
            // Defaults are a 3000 ms interval and a 1000 ms minimum. A positive interval replaces
            // both. For example, 5000 gives 5000/5000, while 0 or -1 keeps 3000/1000.
            int interval = locationRequest.interval;
            long intervalMillis = 3000;
            long minIntervalMillis = 1000;
            if (interval > 0) {
                intervalMillis = interval;
                minIntervalMillis = interval;
            }
            LocationRequest.Builder builder = new LocationRequest.Builder(intervalMillis);
            boolean valid = false;
            // Both branches above give a value of 0 or more, so this check passes. It mirrors the
            // builder's own rule.
            if (minIntervalMillis == -1 || minIntervalMillis >= 0) {
                valid = true;
            }
            Preconditions.checkArgument(valid, "minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL");
            builder.setMinUpdateIntervalMillis(minIntervalMillis);
            this.request2 = builder.build();
        }

        @Override
        public final void stop() {
            synchronized (this.active) {
                this.active.set(true);
                FusedLocationService.this.client.removeLocationUpdates(this.callback);
            }
        }

        @Override
        @SuppressLint("MissingPermission")
        public final void start() {
            synchronized (this.active) {
                this.active.set(false);
                if (!FusedLocationService.this.isLocationServiceEnabled()) {
                    fail(LocationCallback.LocationError.ERR_NO_PROVIDER);
                }
                // The outcome of the last-location query goes to SearchLocationListener, and a
                // failure goes to SearchFailureListener.
                Task<Location> lastLocation = FusedLocationService.this.client.getLastLocation();
                lastLocation.addOnSuccessListener(new SearchLocationListener(this));
                lastLocation.addOnFailureListener(new SearchFailureListener(this));
            }
        }
    }
}
