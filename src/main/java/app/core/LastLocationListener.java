package app.core;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.PlatformPositioning;

/**
 * Hands the fused provider's last known location (or null) to a last-location task.
 */
public final class LastLocationListener implements OnSuccessListener<Location> {
    public final LocationService.LastLocationTask task;

    public LastLocationListener(LocationService.LastLocationTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Location location) {
        task.set(location == null ? null : new PlatformPositioning(location));
    }
}
