package app.core;

import java.util.List;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.livedata.Event;

/**
 * The online search of a query, at most {@code limit} results. A failed search posts no results and
 * an error signal instead.
 */
public final class LimitedLocationSearchTask extends LocationSearchProvider3.LocationSearchTask {
    public final BaseLocationSearchLoader loader;
    public final int limit;

    public LimitedLocationSearchTask(BaseLocationSearchLoader loader, int limit) {
        loader.super();
        this.loader = loader;
        this.limit = limit;
    }

    @Override
    public void search(String input, GeoPositioning positioning) {
        if (input == null || input.trim().isEmpty()) {
            loader.results.postValue(new MergingLocationList());
            return;
        }
        setLoading(true);
        try {
            List<Location> locations = loader.searchOnline(input.trim(), limit);
            MergingLocationList list = new MergingLocationList();
            for (Location location : locations) {
                list.add(new LocationEntry(location.getName(), location.getName(), null, location, LocationEntry.Source.SERVER,
                        loader.displayedSeparately ? list.size() : -1));
            }
            if (!isCancelled()) {
                loader.results.postValue(list);
            }
        } catch (Exception e) {
            if (!isCancelled()) {
                loader.results.postValue(new MergingLocationList());
                loader.events.postValue(new Event<>(new Signal(loader.context.getString(R.string.haf_error_location_search))));
            }
        } finally {
            setLoading(false);
        }
    }
}
