package de.talnolor.positioning;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.FakeGpsSettings;
import app.core.FusedLocationService;
import app.core.PlatformLocationServiceFactory;
import app.core.PlayServicesChecker;

/**
 * A factory class which creates the {@link LocationService}s
 */
public class LocationServiceFactory {

  /**
   * Creates a location service object
   *
   * @param context the context which should be used to access the system service
   * @return the location service object
   */
  @NonNull
  public static LocationService createLocationService(Context context) {
    // Use the fused location service if the availability check succeeds (0)
    if (PlayServicesChecker.INSTANCE.checkAvailability(context) == 0) {
      // The singleton holds only the application context.
      Context applicationContext = context.getApplicationContext();
      // The class lock makes concurrent first callers share one instance.
      synchronized (FusedLocationService.class) {
        if (FusedLocationService.instance == null) {
          FusedLocationService.instance = new FusedLocationService(applicationContext);
        }
      }
      return FusedLocationService.instance;
    }
    else {
      // Otherwise fall back to the platform location service
      return PlatformLocationServiceFactory.getInstance(context);
    }
  }

  @NonNull
  public static LocationService getLocationService(@NonNull Context context) {
    Context appContext = context.getApplicationContext();
    // The fixed service wraps the regular one. If either coordinate is missing or unparseable, the
    // regular service is returned.
    if (FakeGpsSettings.getBoolean("gps_fake_enable"))
    {
      Double lat = null;
      Double lon = null;

      try
      {
        // A comma decimal separator is accepted: "52,5" parses as 52.5. A null setting is caught
        // like a parse failure.
        lat = Double.parseDouble(FakeGpsSettings.getString("gps_fake_lat").replace(",", "."));
      }
      catch (Exception e)
      {
        FakeGpsSettings.getString("gps_fake_lat");
      }

      try
      {
        lon = Double.parseDouble(FakeGpsSettings.getString("gps_fake_lon").replace(",", "."));
      }
      catch (Exception e)
      {
        FakeGpsSettings.getString("gps_fake_lon");
      }

      if (lat != null && lon != null)
      {
        // Both coordinates parsed, so the fake position replaces the real one.
        return new FixedLocationService(appContext, LocationServiceFactory.createLocationService(appContext), lat, lon);
      }
    }

    return LocationServiceFactory.createLocationService(appContext);
  }
}
