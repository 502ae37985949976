package app.core;

import de.talnolor.positioning.LocationService;

/**
 * {@link PositionFinder}'s lookup: asks its location service for one position, heard by a
 * {@link PositionFinder.LocationCallback}; with fallback it waits longer (coarse time).
 */
public final class LocationRequestTask implements Runnable {
    private final PositionFinder finder;
    private final boolean withFallback;

    public LocationRequestTask(PositionFinder finder, boolean withFallback) {
        this.finder = finder;
        this.withFallback = withFallback;
    }

    @Override
    public void run() {
        LocationRequest3 request = new LocationRequest3(finder.new LocationCallback(finder.locationService));
        request.timeout = withFallback ? LocationService.TIME_COARSE : LocationService.TIME_FAST;
        finder.requestParams = request;
        finder.locationService.requestLocation(request);
    }
}
