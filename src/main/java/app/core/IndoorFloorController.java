/*
 * Decides which indoor floor plan to overlay on the map and which floors the user may pick. The
 * constructor registers observers for location lists, map events and the view model's connection,
 * and each observer holds this controller. collectVisibleLocations merges a given list with map
 * locations inside the camera bounds. updateIndoorFloor chooses one building near the map center,
 * shows or clears its overlay through showIndoorLayer, and posts the floor list to the view
 * model's indoor state. cameraEvent, lastLocation and indoorLayer carry state between these calls.
 */
package app.core;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.data.Connection;
import de.talnolor.data.DataView;
import de.talnolor.data.FloorInfo;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GeoRect;
import de.talnolor.data.Location;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.livedata.EventKt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class IndoorFloorController {
    /**
     * Distance, in the units GeoUtils.distance returns, within which the previously chosen
     * location is kept when no new candidate qualifies.
     */
    private static final long MAX_LOCATION_DISTANCE = 2000;
    /**
     * Below this camera zoom no floors are offered and the overlay is cleared.
     */
    private static final float MIN_ZOOM = 12.0f;
    public final ConnectionRequester locationSource;
    public final MapViewModel viewModel;
    public final MapComponent mapComponent;
    public final Context context;
    /**
     * Maps a request id to the first Connection loaded for it.
     */
    public final HashMap connections = new HashMap();
    /**
     * Latest camera state. While it is null, no map locations pass the bounds filter,
     * updateIndoorFloor offers no floors, and distanceToCenter returns Long.MAX_VALUE.
     */
    public CameraEvent cameraEvent;
    /**
     * Location whose floors were last offered. It is volatile so a write on one thread is visible
     * to reads on others.
     */
    public volatile Location lastLocation;
    /**
     * The single indoor overlay currently added to the map, or null.
     */
    public IndoorLayer indoorLayer;
    public ConnectionCallback connectionListener;

    public IndoorFloorController(@NonNull Context context, @NonNull MapViewModel mapViewModel, @NonNull MutableLiveData mutableLiveData, @NonNull MapComponent mapComponent, @NonNull LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.viewModel = mapViewModel;
        this.mapComponent = mapComponent;
        // LiveData observers registered with lifecycleOwner are removed automatically when that
        // owner is destroyed.
        mutableLiveData.observe(lifecycleOwner, new LocationListObserver(this, 0));
        this.locationSource = new ConnectionRequester(new HciConnectionDataSource(context), null);
        EventKt.observeEvent(mapViewModel.mapEvents, lifecycleOwner, IndoorFloorController.class.getName(), new MapEventObserver(this, 0));
        mapViewModel.connection.observe(lifecycleOwner, new ConnectionObserver(this));
    }

    /**
     * Returns a new list: the given entries, if any, followed by map-data locations whose point
     * lies inside the camera bounds. Bounds count only as a two-element array with both corners
     * non-null; otherwise only the given entries come back. Entries present in both sources appear
     * twice.
     */
    public final LinkedList collectVisibleLocations(@Nullable List list) {
        LinkedList linkedList = new LinkedList();
        if (list != null) {
            linkedList.addAll(list);
        }
        GeoPoint[] bounds = null;
        MapDataState mapDataState = (MapDataState) this.viewModel.getMapDataState().getValue();
        if (mapDataState != null) {
            List<LocationParams> locations = mapDataState.data.getLocations();
            CameraEvent cameraEvent = this.cameraEvent;
            if (cameraEvent != null) {
                bounds = cameraEvent.getBounds();
            }
            if (bounds != null && bounds.length == 2) {
                GeoPoint geoPoint = bounds[0];
                if (geoPoint != null) {
                    GeoPoint geoPoint2 = bounds[1];
                    if (geoPoint2 != null) {
                        GeoRect geoRect = new GeoRect(geoPoint2, geoPoint);
                        for (LocationParams locationParams : locations) {
                            if (GeoUtils.isPointInRect(locationParams.getLocation().getGeoPoint(), geoRect)) {
                                linkedList.add(locationParams);
                            }
                        }
                    }
                }
            }
        }
        return linkedList;
    }

    /**
     * A missing point or a missing center yields Long.MAX_VALUE, so such a location loses to any
     * measurable candidate and always fails the MAX_LOCATION_DISTANCE test.
     */
    public final long distanceToCenter(Location location) {
        GeoPoint center;
        GeoPoint geoPoint = location.getGeoPoint();
        CameraEvent cameraEvent = this.cameraEvent;
        if (cameraEvent != null) {
            center = cameraEvent.getCenter();
        } else {
            center = null;
        }
        if (geoPoint != null && center != null) {
            return GeoUtils.distance(geoPoint, center);
        }
        return Long.MAX_VALUE;
    }

    /**
     * Chooses at most one building and publishes its selectable floors. When the context is null
     * or the device is offline, it does nothing at all: no layer change and no post.
     */
    public final void updateIndoorFloor(@NonNull LinkedList linkedList) {
        Context context = this.context;
        if (context != null && AppUtils.isDeviceOnline(context)) {
            CameraEvent cameraEvent = this.cameraEvent;
            boolean indoorEnabled = true;
            AbstractList floorViews;
            // Requires a camera at zoom MIN_ZOOM or higher. For example, zoom 11.5 gives no floor
            // views, so the layer is cleared, built-in indoor display is re-enabled and an empty
            // list is posted.
            if (cameraEvent != null && !(cameraEvent.getZoom() < MIN_ZOOM)) {
                Iterator it = linkedList.iterator();
                int subGroup = 0;
                Location closestLocation = null;
                int minSubGroup;
                // Pick the location nearest to the map center whose floor plan has a single group with selectable floors
                while (true) {
                    boolean hasNext = it.hasNext();
                    // Reset on every pass, including the final one that breaks, so after the loop
                    // minSubGroup is Integer.MAX_VALUE for the fallback below.
                    minSubGroup = Integer.MAX_VALUE;
                    if (!hasNext) {
                        break;
                    }
                    LocationParams locationParams = (LocationParams) it.next();
                    if (locationParams == null) {
                        continue;
                    }
                    Location location = locationParams.getLocation();
                    if (location == null) {
                        continue;
                    }
                    // A location that has a main mast is judged, and possibly chosen, by the
                    // mast's floor info instead.
                    if (location.getMainMast() != null) {
                        location = location.getMainMast();
                    }
                    FloorInfo floorInfo = location.getFloorInfo();
                    if (floorInfo == null) {
                        continue;
                    }
                    List<DataView> views = floorInfo.getViews();
                    if (views == null) {
                        continue;
                    }
                    boolean hasNonDefaultView = false;
                    int groupCount = 0;
                    int lastGroupIndex = Integer.MIN_VALUE;
                    // Counts changes of group index between consecutive non-null views. This
                    // equals the number of distinct groups only when each group's views are
                    // adjacent; groups 0, 1, 0 count as 3.
                    for (DataView dataView : views) {
                        if (dataView != null) {
                            if (dataView.getGroupIndex() != lastGroupIndex) {
                                lastGroupIndex = dataView.getGroupIndex();
                                groupCount++;
                            }
                            minSubGroup = Math.min(minSubGroup, dataView.getSubGroupIndex());
                            if (dataView.getGroupIndex() != 0 || dataView.getSubGroupIndex() != 0) {
                                hasNonDefaultView = true;
                            }
                        }
                    }
                    // Skips plans whose views all sit at group 0, sub-group 0, and plans that span
                    // more than one group.
                    if (!hasNonDefaultView || groupCount > 1) {
                        continue;
                    }
                    boolean noSelectableFloor = true;
                    // A floor counts as selectable when it is in the lowest sub-group and has a
                    // non-zero index.
                    for (DataView dataView : views) {
                        if (dataView != null && dataView.getSubGroupIndex() == minSubGroup && dataView.getIndex() != 0) {
                            noSelectableFloor = false;
                            break;
                        }
                    }
                    // Among qualifying candidates the one nearest the camera center wins. On equal
                    // distance the earlier candidate stays.
                    if (noSelectableFloor || closestLocation != null && distanceToCenter(location) >= distanceToCenter(closestLocation)) {
                        continue;
                    }
                    closestLocation = location;
                    subGroup = minSubGroup;
                }
                // Keep the previous location while it stays near the map center
                if (closestLocation == null && this.lastLocation != null) {
                    // The fallback reuses lastLocation without rechecking the group rules, and
                    // recomputes its lowest sub-group from its own views starting at
                    // Integer.MAX_VALUE. If it has floor info but no views, subGroup stays
                    // Integer.MAX_VALUE and no floors match below. A lastLocation without floor
                    // info is neither chosen nor cleared.
                    if (distanceToCenter(this.lastLocation) < MAX_LOCATION_DISTANCE) {
                        FloorInfo floorInfo2 = this.lastLocation.getFloorInfo();
                        if (floorInfo2 != null) {
                            List<DataView> views2 = floorInfo2.getViews();
                            if (views2 != null) {
                                for (DataView dataView4 : views2) {
                                    if (dataView4 != null) {
                                        minSubGroup = Math.min(minSubGroup, dataView4.getSubGroupIndex());
                                    }
                                }
                            }
                            subGroup = minSubGroup;
                            closestLocation = this.lastLocation;
                        }
                    } else {
                        // Too far from the center, so it is forgotten and cannot be reused on
                        // later calls.
                        this.lastLocation = null;
                    }
                }
                if (closestLocation != null) {
                    // Remembered so the next call can fall back to it.
                    this.lastLocation = closestLocation;
                    LinkedList linkedList2 = new LinkedList();
                    floorViews = linkedList2;
                    FloorInfo floorInfo3 = closestLocation.getFloorInfo();
                    if (floorInfo3 != null) {
                        List<DataView> views3 = floorInfo3.getViews();
                        if (views3 != null) {
                            for (DataView dataView5 : views3) {
                                // For example, views at sub-group 1 with indices 0, 1 and 2 yield
                                // only the views with index 1 and 2.
                                if (dataView5 != null && dataView5.getSubGroupIndex() == subGroup && dataView5.getIndex() != 0) {
                                    linkedList2.add(dataView5);
                                }
                            }
                        } else {
                            floorViews = null;
                        }
                    } else {
                        floorViews = null;
                    }
                } else {
                    floorViews = null;
                }
            } else {
                floorViews = null;
            }
            IndoorFloorState floorState = this.viewModel.indoorFloorState;
            if (floorViews != null) {
                // With a single floor, that floor is shown regardless of the user's saved
                // selection.
                if (floorViews.size() == 1) {
                    showIndoorLayer((DataView) floorViews.get(0));
                } else if (floorViews.size() > 1) {
                    // With several floors, the saved selection is kept only if its unique id is
                    // among them. Otherwise the selection is cleared and no layer is shown until
                    // one is picked.
                    DataView value = floorState.selectedFloor.getValue();
                    boolean selectionAvailable = false;
                    if (value != null) {
                        for (Object floorView : floorViews) {
                            if (((DataView) floorView).getUniqueId().equals(value.getUniqueId())) {
                                selectionAvailable = true;
                                break;
                            }
                        }
                    }
                    if (selectionAvailable) {
                        showIndoorLayer(floorState.selectedFloor.getValue());
                    } else {
                        // postValue delivers asynchronously, so observers see the cleared
                        // selection later, not within this call.
                        floorState.selectedFloor.postValue(null);
                        showIndoorLayer(null);
                    }
                } else {
                    showIndoorLayer(null);
                }
            } else {
                showIndoorLayer(null);
            }
            MapComponent mapComponent = this.mapComponent;
            if (mapComponent != null) {
                // Built-in indoor display is turned off whenever at least one floor is offered
                // here, and turned back on otherwise.
                if (floorViews != null && floorViews.size() != 0) {
                    indoorEnabled = false;
                }
                mapComponent.setIndoorEnabled(indoorEnabled);
            }
            IndoorFloorState floorState2 = this.viewModel.indoorFloorState;
            if (floorViews == null) {
                floorViews = new ArrayList();
            }
            // Sorts by DataView's natural order, in place. The same list object is then posted; an
            // empty ArrayList is posted when there are no floors.
            Collections.sort(floorViews);
            floorState2.floorViews.postValue(floorViews);
        }
    }

    /**
     * Removes the current overlay before anything else, then adds a new IndoorLayer for the view.
     * Passing null, or a null context, leaves the map with no overlay.
     */
    @AnyThread
    public final void showIndoorLayer(@Nullable DataView dataView) {
        IndoorLayer currentLayer = this.indoorLayer;
        MapComponent mapComponent = this.mapComponent;
        if (currentLayer != null) {
            mapComponent.removeLayer(currentLayer);
            this.indoorLayer = null;
        }
        if (dataView != null) {
            Context context = this.context;
            if (context == null) {
                return;
            }
            IndoorLayer newLayer = new IndoorLayer(dataView, context);
            this.indoorLayer = newLayer;
            mapComponent.addLayer(newLayer);
        }
    }

    /**
     * Listener for one connection request tagged with requestId. Both outcomes are re-dispatched
     * to the UI thread as task objects.
     */
    public final class ConnectionCallback extends ConnectionRequestListener {
        public final String requestId;

        public ConnectionCallback(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public final void onRequestError(RequestError error) {
            AppUtils.runOnUiThread(new ErrorDispatchTask(1, this, error));
        }

        @Override
        public final void onConnectionLoaded(@NonNull Connection connection, @Nullable ConnectionDetails details) {
            String requestId = this.requestId;
            // A null id skips caching, but the connection is still dispatched.
            if (requestId != null) {
                IndoorFloorController controller = IndoorFloorController.this;
                // Only the first connection per request is kept
                if (!controller.connections.containsKey(requestId)) {
                    controller.connections.put(requestId, connection);
                }
            }
            AppUtils.runOnUiThread(new ConnectionDispatchTask(1, this, connection));
        }
    }
}
