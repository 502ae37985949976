/*
 * Turns accelerometer and magnetometer readings into a compass azimuth and pushes it, with an
 * optional bearing toward a target point, to registered listeners. The provider is a lazily
 * created singleton. registerListener stores a per-listener request, starts a location request
 * whose results set lastPoint, and registers both sensors on the first call. deregisterListener
 * removes the request and unregisters the sensors once none remain. The magnetometer's accuracy is
 * kept in compassAccuracy and forwarded to accuracy listeners.
 */
package de.talnolor.positioning;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.utils.GeoUtils;

import app.core.LocationConstraint;
import app.core.LocationRequest3;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Provides geographic bearing information.
 */
public class BearingProvider implements LocationCallback {

  /**
   * Callback interface for bearing values
   */
  public interface BearingChangeListener {
    /**
     * Bearing change callback
     *
     * @param compassBearing the (compass) bearing towards north [0..360]
     * @param directionBearing the bearing relative to the given geo point. Value of Float.NaN for no bearing.
     */
    void onBearingChanged(float compassBearing, float directionBearing);
  }

  /**
   * Notified when the magnetometer's accuracy changes, and once at once on add with the current
   * value.
   */
  public interface CompassAccuracyListener {
    void onCompassAccuracyChanged(int accuracy);
  }

  /**
   * Sensor handling for compass features
   */
  public final class BearingSensorListener implements SensorEventListener {

    /**
     * Set only by registerListener and deregisterListener; true only when both sensors registered.
     */
    public boolean registered = false;
    public final SensorManager sensorManager;
    /**
     * Null when there is no sensor manager or the device lacks the sensor; registration then
     * reports failure.
     */
    @Nullable
    public final Sensor accelerometer;
    @Nullable
    public final Sensor magnetometer;
    public float[] accelValues;
    public float[] magnetValues;
    /**
     * Starts at 0, so the first computed azimuth above 0.5 is reported.
     */
    public float lastAzimuth;

    public BearingSensorListener(Context context) {
      sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
      magnetometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) : null;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
      // Only magnetometer accuracy is forwarded; accelerometer accuracy is ignored.
      if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        for (CompassAccuracyListener listener : accuracyListeners) {
          listener.onCompassAccuracyChanged(accuracy);
        }
      }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        accelValues = event.values;

      if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        magnetValues = event.values;
        // Kept so addAccuracyListener can replay the latest value.
        compassAccuracy = event.accuracy;
      }

      // calculate the bearing towards north
      if (accelValues != null && magnetValues != null) {
        float[] rotationMatrix = new float[9];
        float[] inclinationMatrix = new float[9];
        // getRotationMatrix returns false when it cannot compute a matrix, and then no bearing is
        // reported for this event.
        if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues,
                magnetValues)) {
          float[] orientation = new float[3];
          SensorManager.getOrientation(rotationMatrix, orientation);
          // orientation[0] is the azimuth in radians in [-π, π], so degrees lie in [-180, 180].
          float azimuth = (float) Math.toDegrees(orientation[0]);

          // correct negative azimuth
          while(azimuth <= 0.0f) {
            // Shifts the azimuth into (0, 360]: -90 becomes 270, and 0 becomes 360.
            azimuth += 360;
          }

          // Changes of 0.5° or less are dropped without updating lastAzimuth. A drift from 10 to
          // 10.3 is ignored, but a later 10.6 is reported. A wrap from 359.8 to 0.3 counts as a
          // change of 359.5.
          if (Math.abs(lastAzimuth - azimuth) > 0.5) {

            long currentTimeMillis = System.currentTimeMillis();
            for (Map.Entry<BearingChangeListener, BearingRequest> entry : bearingRequests.entrySet()) {
              BearingRequest request = entry.getValue();
              float bearing = Float.NaN;
              if (lastPoint != null && request.point != null) {
                // Bearing is relative to the device heading and not normalised. For example, if
                // GeoUtils.bearing gives 30 and the azimuth is 90, the listener gets -60. It stays
                // NaN until a location arrives or when no point was given.
                bearing = (float) GeoUtils.bearing(lastPoint, request.point) - azimuth;
              }

              BearingChangeListener listener = request.listener;
              // check for threshold
              if (request.minInterval > 0 && currentTimeMillis > request.lastNotifyTime
                      + request.minInterval) {
                // lastNotifyTime starts at 0, so the first event passes. With minInterval 1000 and
                // the last notification at 5000, the next one goes out only after 6000.
                request.lastNotifyTime = currentTimeMillis;
                listener.onBearingChanged(azimuth, bearing);
              }
              else if (request.minInterval == 0) {
                // minInterval 0 means every azimuth change is delivered.
                listener.onBearingChanged(azimuth, bearing);
              }
            }

            // Updated once per accepted change, whether or not any listener was throttled.
            lastAzimuth = azimuth;
          }
        }
      }
    }
  }

  /**
   * Per-listener settings. A minInterval of 0 or below stays 0, meaning no throttling.
   */
  public static final class BearingRequest {
    public long minInterval = 0;
    public long lastNotifyTime;
    public final BearingChangeListener listener;
    public final GeoPoint point;

    public BearingRequest(BearingChangeListener listener, GeoPoint point, long minInterval) {
      this.listener = listener;
      this.point = point;
      if (minInterval > 0) {
        this.minInterval = minInterval;
      }
    }
  }

  /**
   * Created on first getInstance call, without synchronization.
   */
  public static BearingProvider instance;
  public final ArrayList<CompassAccuracyListener> accuracyListeners = new ArrayList<>();
  public final BearingSensorListener sensorListener;
  /**
   * Keyed by listener identity. Registering the same listener again replaces its request, which
   * resets its throttle time.
   */
  public final IdentityHashMap<BearingChangeListener, BearingRequest> bearingRequests = new IdentityHashMap<>();
  /**
   * Null until the first location arrives.
   */
  public GeoPoint lastPoint;
  public final LocationService locationService;
  public int compassAccuracy;


  public BearingProvider(@NonNull Context context) {
    locationService = LocationServiceFactory.getLocationService(context);
    sensorListener = new BearingSensorListener(context);
  }

  public static BearingProvider getInstance(@NonNull Context context) {
    if (instance == null) {
      // The application context is used so the singleton does not keep the caller's context alive.
      instance = new BearingProvider(context.getApplicationContext());
    }

    return instance;
  }

  public void addAccuracyListener(@NonNull CompassAccuracyListener listener) {
    accuracyListeners.add(listener);

    // Fire the current state
    listener.onCompassAccuracyChanged(compassAccuracy);
  }

  @MainThread
  public void deregisterListener(BearingChangeListener listener) {
    // Removing an unknown listener is harmless.
    bearingRequests.remove(listener);

    // Sensors are released only after the last bearing listener leaves.
    if (bearingRequests.size() == 0)
    {
      if (sensorListener.registered) {
        sensorListener.sensorManager.unregisterListener(sensorListener);
        sensorListener.registered = false;
      }
    }
  }

  @Override
  public void onError(LocationError error) {
  }

  @Override
  public void onLocationFound(GeoPositioning positioning) {
    // A null positioning keeps the previous lastPoint.
    if (positioning != null) {
      lastPoint = positioning.getPoint();
    }
  }

  @Override
  public void onTimeout() {
  }

  @MainThread
  public boolean registerListener(@NonNull BearingChangeListener listener, @Nullable GeoPoint point, long minIntervall) {
    // start location service
    LocationRequest3 request = new LocationRequest3(this);
    // The location service drops deliveries that a filter in this list rejects.
    request.filters.add(LocationConstraint.INSTANCE);
    locationService.requestLocation(request);

    // The request is stored even if sensor registration below fails.
    bearingRequests.put(listener, new BearingRequest(listener, point, minIntervall));

    // register for both sensors; on any failure no sensor stays registered
    if (!sensorListener.registered) {
      SensorManager sensorManager = sensorListener.sensorManager;
      // The && chain short-circuits, so the magnetometer is not registered if the accelerometer
      // fails.
      sensorListener.registered = sensorListener.accelerometer != null && sensorListener.magnetometer != null
              && sensorManager.registerListener(sensorListener, sensorListener.accelerometer, SensorManager.SENSOR_DELAY_UI)
              && sensorManager.registerListener(sensorListener, sensorListener.magnetometer, SensorManager.SENSOR_DELAY_UI);
      if (!sensorListener.registered) {
        // Undoes a partial registration so no single sensor stays registered.
        sensorManager.unregisterListener(sensorListener);
      }
    }

    // When false, the listener stays stored, and the next registerListener call retries sensor
    // registration.
    return sensorListener.registered;
  }

  public void removeAccuracyListener(@NonNull CompassAccuracyListener listener) {
    // Unknown listeners are ignored.
    accuracyListeners.remove(listener);
  }
}
