/*
 * Rotates the map's my-location marker by giving the GoogleMap a custom LocationSource that merges
 * location fixes with compass orientation. attach installs it only when my-location is enabled and
 * the MAP_MYLOCATION_CUSTOM_ROTATION setting is on, which defaults to true. After that it follows
 * the lifecycle owner: resume sets the source and pause removes it. The map calls activate and
 * deactivate on the listener, which start and stop a location request and an orientation provider.
 * If the orientation provider cannot start, the helper marks itself destroyed and never sets the
 * source again.
 */
package de.talnolor.maps.component.google;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;

import de.talnolor.app.AppSettings;
import de.talnolor.positioning.LocationResult;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.positioning.LocationServiceListener;
import de.talnolor.positioning.OrientationProvider;
import de.talnolor.positioning.OrientationSensor;
import de.talnolor.positioning.request.LocationServiceRequest;

import java.util.concurrent.TimeUnit;

public class GoogleMapMyLocationMarkerRotationHelper implements LifecycleObserver {

    /**
     * Used as the location request interval; orientation updates use rotationIntervalMillis
     * instead.
     */
    private static final long rotationDelayMillis = TimeUnit.SECONDS.toMillis(15L);
    private static final long rotationIntervalMillis = TimeUnit.SECONDS.toMillis(1L);

    private GoogleMap map;
    private RotationListener rotationListener;
    /**
     * Once true, start never sets the source again, and nothing resets it.
     */
    private volatile boolean destroyed;

    @UiThread
    public void attach(@NonNull Context context, @NonNull GoogleMap map, @NonNull LifecycleOwner lifecycleOwner) {
        this.map = map;
        if (map.isMyLocationEnabled()
                && AppSettings.getInstance().getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
            rotationListener = new RotationListener(context);
            lifecycleOwner.getLifecycle().addObserver(this);
            start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        if (map != null) {
            // Passing null hands the map back to its own location provider.
            map.setLocationSource((LocationSource) null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        if (rotationListener != null && map != null && !destroyed) {
            map.setLocationSource(rotationListener);
        }
    }

    private void destroy() {
        destroyed = true;
        stop();
    }

    private class RotationListener implements LocationSource, LocationServiceListener, OrientationSensor.Listener {

        private final Context appContext;

        private LocationSource.OnLocationChangedListener callback;
        private LocationService sensorManager;
        private OrientationProvider locationUpdates;
        private LocationServiceRequest sensorListener;

        /**
         * Holds the latest fix. No marker update is sent until the first fix arrives, so
         * orientation changes before that are only stored in bearing.
         */
        private Location lastLocation;
        private float bearing;

        public RotationListener(@NonNull Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public void activate(LocationSource.OnLocationChangedListener callback) {
            this.callback = callback;
            sensorManager = LocationServiceFactory.getLocationService(appContext);
            sensorListener =
                    new LocationServiceRequest(this).setInterval((int) rotationDelayMillis);
            sensorManager.requestLocation(sensorListener);
            locationUpdates =
                    new OrientationProvider(appContext, this, rotationIntervalMillis);
            // When orientation is unavailable, destroy removes this source from the map and blocks
            // later start calls, leaving the map's own provider in place.
            if (!locationUpdates.start()) {
                destroy();
            }
        }

        @Override
        public void deactivate() {
            if (locationUpdates != null) {
                locationUpdates.stop();
            }
            if (sensorManager != null) {
                sensorManager.cancelRequest(sensorListener);
            }
            sensorManager = null;
            sensorListener = null;
            callback = null;
        }

        @Override
        public void onLocationFound(LocationResult locationEvent) {
            if (locationEvent != null && locationEvent.getLocation() != null) {
                lastLocation = locationEvent.getLocation();
                updateBearing();
            }
        }

        @Override
        public void onTimeout() {

        }

        @Override
        public void onError(LocationServiceListener.ErrorType i) {

        }

        @Override
        public void onOrientationChanged(float azimuth, float pitch) {
            // The compass heading, not the tilt, turns the marker.
            bearing = azimuth;
            updateBearing();
        }

        private void updateBearing() {
            if (lastLocation == null) {
                return;
            }
            // Works on a copy, so lastLocation keeps its own bearing and the check below stays
            // valid on every orientation change.
            Location newLocation = new Location(lastLocation);
            // A fix that already carries a bearing, for example 90 from movement, keeps it. Only a
            // bearing of exactly 0 is replaced by the compass azimuth, so a fix heading due north
            // also takes the azimuth.
            if (lastLocation.getBearing() == 0) {
                newLocation.setBearing(bearing);
            }
            if (callback != null) {
                callback.onLocationChanged(newLocation);
            }
        }
    }

}
