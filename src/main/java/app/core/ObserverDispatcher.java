/*
 * LiveData observer shared by two map features. kind chooses both the behaviour and the type that
 * target is cast to.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.maps.pojo.MobilityMap;
import de.talnolor.utils.CoreUtilsKt;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 always stores the camera event on the IndoorFloorController first. It then
            // updates the indoor floor from collectVisibleLocations(null), but only when the map
            // configuration and its mobility map configuration are both present and isItTrue does
            // not hold for the enabled flag.
            case 0:
                IndoorFloorController indoorFloorController = (IndoorFloorController) target;
                indoorFloorController.cameraEvent = (CameraEvent) obj;
                MapConfiguration value = indoorFloorController.viewModel.mapConfiguration.getValue();
                if (value != null) {
                    MobilityMap mobilityMapConfiguration = value.getMobilityMapConfiguration();
                    if (mobilityMapConfiguration != null) {
                        if (CoreUtilsKt.isItTrue(mobilityMapConfiguration.getEnabled())) {
                            return;
                        }
                        indoorFloorController.updateIndoorFloor(indoorFloorController.collectVisibleLocations(null));
                        return;
                    }
                    return;
                }
                return;
            // Any other kind ignores the value and only refreshes the MapRefresher.
            default:
                MapRefresher mapRefresher = (MapRefresher) target;
                mapRefresher.refresh();
                return;
        }
    }
}
