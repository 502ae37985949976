/*
 * Maps a station board request to the name of its start location, or null.
 */
package app.core;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;

public final class LocationNameMapper implements Mapper {

    public final AppStartCache owner;

    public LocationNameMapper(AppStartCache owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object requestOptions) {
        AppStartCache cache = this.owner;
        RequestOptions options = (StationBoardRequest) requestOptions;
        cache.getClass();
        if (options != null) {
            Location location = options.startLocation;
            // Only a type 1 location qualifies, unless the main config enables multi station
            // tables. A null request or location also yields null.
            if (location != null && (location.getType() == 1 || MainConfig.instance.isMultiStationtableEnabled())) {
                return options.startLocation.getName();
            }
        }
        return null;
    }
}
