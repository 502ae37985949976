/*
 * When a location is picked, it starts a StationSearchHandler on the lifecycle owner's coroutine
 * scope. The result goes to a MapLocationResultHandler for the map view model. A new handler is
 * built for each selection, so nothing carries over from one selection to the next.
 */
package app.core;

import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.data.Location;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.view.DefaultMapContent;

public final class MapLocationSelectedListener implements LocationSelectionProvider.OnSelectionListener {
    public final DefaultMapContent mapContent;
    public final LifecycleOwner lifecycleOwner;
    public final MapViewModel mapViewModel;

    public MapLocationSelectedListener(DefaultMapContent mapContent, LifecycleOwner lifecycleOwner, MapViewModel mapViewModel) {
        this.mapContent = mapContent;
        this.lifecycleOwner = lifecycleOwner;
        this.mapViewModel = mapViewModel;
    }

    @Override
    public final void onLocationSelected(Location location, int requestCode) {
        int initialState = DefaultMapContent.INITIAL_STATE;
        // The request code is not used; a fixed value is passed instead.
        new StationSearchHandler(this.mapContent.getContext(), LifecycleKt.getCoroutineScope(this.lifecycleOwner.getLifecycle()), new MapLocationResultHandler(this.mapViewModel)).onLocationReceived(location, 290882);
    }
}
