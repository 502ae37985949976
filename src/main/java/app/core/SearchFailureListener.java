package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import de.talnolor.positioning.LocationCallback;

/**
 * The fused provider could not be asked for the last location: the search fails as not available.
 */
public final class SearchFailureListener implements OnFailureListener {
    public final FusedLocationService.LocationSearch search;

    public SearchFailureListener(FusedLocationService.LocationSearch search) {
        this.search = search;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        search.fail(LocationCallback.LocationError.ERR_NOT_AVAILABLE);
    }
}
