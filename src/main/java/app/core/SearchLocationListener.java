package app.core;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

import de.talnolor.positioning.PlatformPositioning;

/**
 * The fused search's first step: a last known location recent enough for the request answers it,
 * then the search asks the provider for updates unless that answer finished it.
 */
public final class SearchLocationListener implements OnSuccessListener<Location> {
    public final FusedLocationService.LocationSearch search;

    public SearchLocationListener(FusedLocationService.LocationSearch search) {
        this.search = search;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onSuccess(Location location) {
        long maxAge = search.request.maximumLocationAge;
        if (location != null && maxAge > 0 && System.currentTimeMillis() - location.getTime() <= maxAge) {
            search.deliver(new PlatformPositioning(location));
        }
        synchronized (search.active) {
            if (!search.finished && !search.active.get()) {
                FusedLocationService.instance.client.requestLocationUpdates(search.request2, search.callback, Looper.getMainLooper());
            }
        }
    }
}
