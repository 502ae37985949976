/*
 * Supplies one LocationService per process, built on the platform LocationManager. A search checks
 * permission and enabled providers in that order. It may deliver a recent enough cached fix at
 * once, and otherwise registers for updates from each enabled provider on the main looper until
 * stop removes them.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.PlatformPositioning;

/**
 * The location service of devices without Google Play services: the platform's location manager
 * (GPS and network providers). One instance per process.
 */
public final class PlatformLocationServiceFactory {
    @SuppressLint("StaticFieldLeak")
    private static PlatformLocationService instance;

    private PlatformLocationServiceFactory() {
    }

    @NonNull
    public static synchronized LocationService getInstance(Context context) {
        // The check runs under the class lock, so only the first call creates the service. Later
        // callers get that same instance, and the context they pass is not used.
        if (instance == null) {
            instance = new PlatformLocationService(context.getApplicationContext());
        }
        return instance;
    }

    public static final class PlatformLocationService extends LocationService {
        public final LocationManager manager;

        public PlatformLocationService(Context context) {
            super(context);
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @SuppressLint("MissingPermission")
        Location lastKnownLocation() {
            Location best = null;
            // With no manager or no permission there is no fix, so this returns null, and the task
            // below reports that as a null result.
            if (manager == null || !isLocationPermissionGranted()) {
                return null;
            }
            // Keeps the newest fix by time across enabled providers, skipping providers with none
            // cached. For example, fixes at t=1000 and t=1500 give the one at 1500.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        }

        @NonNull
        @Override
        public LastLocationTask createLastLocationCallback(@NonNull LastLocationCallback callback) {
            return new LastLocationTask(callback) {
                @Override
                public void run() {
                    Location location = lastKnownLocation();
                    set(location == null ? null : new PlatformPositioning(location));
                }
            };
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public LocationRequest2 search(LocationRequest3 request) {
            return new PlatformSearch(request);
        }

        public final class PlatformSearch extends LocationRequest2 implements LocationListener {
            public PlatformSearch(LocationRequest3 request) {
                super(request);
            }

            @Override
            @SuppressLint("MissingPermission")
            public void start() {
                // Permission is checked first, so an app without permission gets PERMISSION_DENIED
                // rather than ERR_NO_PROVIDER.
                if (!isLocationPermissionGranted()) {
                    fail(LocationCallback.LocationError.PERMISSION_DENIED);
                    return;
                }
                if (manager == null || manager.getProviders(true).isEmpty()) {
                    fail(LocationCallback.LocationError.ERR_NO_PROVIDER);
                    return;
                }
                Location last = lastKnownLocation();
                // The cached fix counts only when maximumLocationAge is positive and the fix is no
                // older than that. For example, with a limit of 60000 ms, a fix 45000 ms old is
                // delivered; a limit of 0 turns this off.
                if (last != null && request.maximumLocationAge > 0
                        && System.currentTimeMillis() - last.getTime() <= request.maximumLocationAge) {
                    deliver(new PlatformPositioning(last));
                }
                // If delivering the cached fix finished the request, no updates are registered.
                if (finished) {
                    return;
                }
                // A non-positive interval falls back to 3000 ms. The minimum distance of 0 lets
                // updates through however little the device moved.
                long interval = request.interval > 0 ? request.interval : 3000;
                for (String provider : manager.getProviders(true)) {
                    manager.requestLocationUpdates(provider, interval, 0, this, Looper.getMainLooper());
                }
            }

            @Override
            public void stop() {
                if (manager != null) {
                    // One call unregisters this listener from every provider that start registered
                    // it with.
                    manager.removeUpdates(this);
                }
            }

            @Override
            public void onLocationChanged(@NonNull Location location) {
                deliver(new PlatformPositioning(location));
            }
        }
    }
}
