/*
 * Base class for location callbacks. Both hooks, for results and for availability changes, are
 * empty, so a subclass overrides only the one it needs.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackAdapter {

    public LocationCallbackAdapter() {
    }


    /**
     *
     * @param locationResult the location result
     */
    public void onLocationResult(@NonNull LocationResult locationResult) {
    }

    /**
     *
     * @param locationAvailability the location availability
     */
    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
    }

}
