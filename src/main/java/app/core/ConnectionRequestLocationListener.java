/*
 * Writes a chosen start and destination into the stored connection request, then refreshes the
 * connection request screen. The request is read, changed and written back through
 * ConnectionRequestStore before the refresh, so the view model sees the new locations.
 */
package app.core;

import de.talnolor.data.Location;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

public final class ConnectionRequestLocationListener implements DialogController.DialogHolder, LocationsSelectedListener {
    public final Object target;

    public ConnectionRequestLocationListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onLocationsSelected(Location start, Location destination) {
        ConnectionRequestScreen screen = (ConnectionRequestScreen) this.target;
        RequestParams3 params = ConnectionRequestStore.getRequest();
        params.startLocation = start;
        params.targetLocation = destination;
        ConnectionRequestStore.setRequest(params);
        screen.viewModel.refresh();
    }
}
