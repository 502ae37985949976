/*
 * Callback for a location chosen on the connection request screen: it unlocks the map camera, then
 * passes the location and request code to the screen's presenter.
 */
package app.core;

import de.talnolor.data.Location;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

public final class StationSelectListener implements LocationCallback3 {
    public final ConnectionRequestScreen screen;
    public final MapViewModel mapViewModel;

    public StationSelectListener(ConnectionRequestScreen connectionRequestScreen, MapViewModel mapViewModel) {
        this.screen = connectionRequestScreen;
        this.mapViewModel = mapViewModel;
    }

    @Override
    public final void onLocationSelected(Location location, int requestCode) {
        int screenConstant = ConnectionRequestScreen.DEFAULT_ZERO;
        ConnectionRequestScreen connectionRequestScreen = this.screen;
        // Throws NullPointerException here if the screen is null, before the camera is touched.
        connectionRequestScreen.getClass();
        this.mapViewModel.setCameraLocked(false);
        connectionRequestScreen.presenter.selectLocation(location, requestCode);
    }
}
