/*
 * Formats a station description by choosing the departure or arrival string resource and inserting
 * the stop's location name.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.data.Stop;

/**
 * Builds description texts for departure and arrival stations.
 */
public final class StationDescriptionProvider {
    public final Context context;

    public StationDescriptionProvider(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public final String getStationDescription(@NonNull Stop station, boolean isDepartureStop) {
        String stationName = station.getLocation().getName();

        // The flag picks the resource and the name fills its format argument; a departure stop
        // uses haf_descr_departure_station.
        return context.getResources().getString(
                isDepartureStop
                        ? R.string.haf_descr_departure_station
                        : R.string.haf_descr_arrival_station,
                stationName
        );
    }
}
