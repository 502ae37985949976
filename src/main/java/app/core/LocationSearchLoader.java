package app.core;

import android.content.Context;

import de.talnolor.app.MainConfig;

public final class LocationSearchLoader extends BaseLocationSearchLoader {
    /**
     * Initializes the loader.
     *
     * @param context               Context
     * @param input                 String
     * @param isDisplayedSeparately boolean
     * @param query                 String
     */
    public LocationSearchLoader(Context context, String input, boolean isDisplayedSeparately, String query) {
        super(context, 1000, isDisplayedSeparately, false, input, query);
    }

    /**
     * Creates the search task, limited to the configured maximum result count.
     */
    @Override
    public final LocationSearchProvider3.LocationSearchTask createTask() {
        // Read on each task creation, so a config change applies to the next search. 25 is passed
        // as the fallback.
        int limit = MainConfig.instance.getInt("LOCATION_SEARCH_MAX_RESULT_COUNT", 25);

        return new LimitedLocationSearchTask(this, limit);
    }
}
