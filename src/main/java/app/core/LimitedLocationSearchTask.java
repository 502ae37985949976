package app.core;

import java.util.List;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.livedata.Event;

/**
 * The online search of a query, at most {@code limit} results. A failed search posts no results and
 * an error signal instead; a search the server finds nothing for posts the no-match text as the source's suggestion.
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
        loader.suggestion.postValue(null);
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
                if (e instanceof RequestException && ((RequestException) e).errorResult.errorCode == EventsResponse.ErrorCode.NO_MATCH) {
                    // nothing matches: the list says so while no other source has results
                    loader.suggestion.postValue(loader.context.getString(R.string.haf_error_code_NO_MATCH));
                } else {
                    loader.events.postValue(new Event<>(new Signal(loader.context.getString(R.string.haf_error_location_search))));
                }
            }
        } finally {
            setLoading(false);
        }
    }
}
