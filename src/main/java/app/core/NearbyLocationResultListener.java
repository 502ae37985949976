/*
 * When a nearby location is clicked, puts it into a Bundle under the result key. It then delivers
 * that bundle through FragmentResultManager to the request key taken from the fragment's
 * arguments.
 */
package app.core;

import android.os.Bundle;

import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.data.Location;
import de.talnolor.utils.ParcelUtilsKt;

public final class NearbyLocationResultListener implements NearbyLocationAdapter.OnLocationClickListener {
    public final StationListFragment fragment;

    public NearbyLocationResultListener(StationListFragment stationListFragment) {
        this.fragment = stationListFragment;
    }

    @Override
    public final void onLocationClick(Location location) {
        int i = StationListFragment.$stable;
        StationListFragment fragment = this.fragment;
        Bundle bundle = new Bundle();
        ParcelUtilsKt.putLocation(bundle, "NearbyLocationsScreen.RESULT_LOCATION", location);
        FragmentResultManager fragmentResultManager = FragmentResultManager.INSTANCE;
        // requireArguments throws if the fragment has no arguments. A missing request key falls
        // back to an empty string.
        String string = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
        fragmentResultManager.deliverResult(string, bundle);
    }
}
