package app.core;

import androidx.annotation.NonNull;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for the device position made to a {@link de.talnolor.positioning.LocationService}:
 * who hears the fixes ({@link #listener}, or the {@link #callback} a service puts in front of it),
 * the filters a fix must pass, how many fixes (occurrences 0: a single one) at which interval in
 * milliseconds, and the timeout in milliseconds of a single fix (0: none).
 */
public class LocationRequest3 {
    /** Decides whether a fix is good enough for the request. */
    public interface LocationFilter {
        boolean accept(GeoPositioning positioning);
    }

    public final LocationCallback listener;
    public LocationCallback callback;
    public final List<LocationFilter> filters = new ArrayList<>();
    public int occurrences = 0;
    public long timeout = 0;
    public int interval = 0;
    /** How old in milliseconds a known fix may be to answer the request at once (0: none). */
    public long maximumLocationAge = 0;

    public LocationRequest3(@NonNull LocationCallback listener) {
        this.listener = listener;
        this.callback = listener;
    }

    public void setLocationCallback(@NonNull LocationCallback callback) {
        this.callback = callback;
    }
}
