/*
 * Handles the completion of a location task for a LocationSearch, and acts only while the search's
 * active flag is false. A successful, non-null result goes to handleLocation. If that call accepts
 * the location and no further updates were requested, the listener stops. In every other case it
 * asks the service's client for location updates on the main looper.
 */
package app.core;

import android.location.Location;
import android.os.Looper;

import de.talnolor.positioning.PlatformPositioning;

public final class LocationCompleteListener implements CompletionListener {
    public final FusedLocationService.LocationSearch holder;

    public LocationCompleteListener(FusedLocationService.LocationSearch locationSearch) {
        this.holder = locationSearch;
    }

    @Override
    public final void onComplete(Input input) {
        FusedLocationService.LocationSearch search = holder;
        // Locking the flag object makes this check-then-request step exclusive with other code
        // that synchronizes on the same flag.
        synchronized (search.active) {
            if (!search.active.get()) {
                if (input.isSuccessful() && input.getResult() != null && search.handleLocation(new PlatformPositioning((Location) input.getResult())) && search.options.requestedUpdates <= 0) {
                    return;
                }
                search.service.client.requestLocationUpdates(search.request2, search.callback, Looper.getMainLooper());
            }
        }
    }
}
