/*
 * Picks the indoor floors to offer for the map section in view and keeps the floor chooser and the
 * level controller in step with it. Both entry loads from the level controller and map view
 * changes run through the same path. gatherLevels adds the overlay entries inside the visible box.
 * updateFloorChooser then uses selectLevels to find the nearest station with one usable building,
 * chooses or clears a level, and publishes the list. Listeners are registered on ON_START and
 * removed on ON_STOP; level data requests share one connection handler, with results cached by
 * level id.
 */
package de.talnolor.maps.manager;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import de.talnolor.app.AppError;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.IndoorLevel;
import de.talnolor.data.IndoorLevelInfo;
import de.talnolor.data.Location;
import de.talnolor.data.MapData;
import de.talnolor.data.ResultInfo;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.ConnectionRequestHandler;
import de.talnolor.data.request.connection.ConnectionRequestListener;
import de.talnolor.data.request.connection.RequestHandlerFactory;
import de.talnolor.maps.MapLocationEntry;
import de.talnolor.maps.floor.FloorOverlay;
import de.talnolor.maps.floorchooser.FloorChooserView;
import de.talnolor.maps.floorchooser.FloorChooserViewModel;
import de.talnolor.maps.listener.MapViewListener;
import de.talnolor.maps.overlay.LocationOverlay;
import de.talnolor.maps.overlay.OverlayLoader;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.state.MapViewState;
import de.talnolor.utils.ErrorMessageUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class IndoorMapLevelManager implements LifecycleObserver {

    final BasicMapScreen mapScreen;
    private final IndoorLevelController levelController;

    private MapViewState mapState;

    private ConnectionRequestHandler connectionRequest;
    private RequestCallback activeRequest;

    /**
     * The station whose levels were last offered. selectLevels falls back to it while it stays
     * within 2000 of the map center, and clears it once the center moves farther away.
     */
    private volatile Location lastStation;

    FloorOverlay floorOverlay;
    LocationOverlay overlay;

    private OverlayLoader.Listener resultListener = new LevelsListener();
    private MapStateListener mapStateListener = new MapStateListener();

    /**
     * RequestCallback fills this with the first result for each level id; a later result for the
     * same id does not replace it.
     */
    Map<String, MapData> levelCache = new HashMap<>();

    private FloorChooserView.OnFloorChangeListener floorListener = new FloorChangeHandler(this);

    // entry points for the helper classes of this package
    static void requestLevelData(IndoorMapLevelManager manager, MapData map, IndoorLevel level) {
        manager.startRequest(map, level);
    }

    static void selectLevel(IndoorMapLevelManager manager, IndoorLevel level) {
        manager.applyLevel(level);
    }

    public IndoorMapLevelManager(@NonNull BasicMapScreen mapScreen,
                                        @NonNull IndoorLevelController levelController,
                                        @NonNull LifecycleOwner lifecycleOwner) {
        this.mapScreen = mapScreen;
        this.levelController = levelController;
        lifecycleOwner.getLifecycle().addObserver(this);
        // This handler is reused for every request; startRequest cancels the previous request
        // before it issues a new one.
        connectionRequest = RequestHandlerFactory.create(mapScreen.getContext(), null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        levelController.setListener(resultListener);
        mapScreen.addMapViewListener(mapStateListener);
        mapScreen.addFloorListener(floorListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        levelController.setListener((OverlayLoader.Listener) null);
        mapScreen.removeMapListener(mapStateListener);
        mapScreen.removeFloorListener(floorListener);
    }

    public void setOverlay(@Nullable LocationOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * Returns the given entries unfiltered, followed by the overlay entries whose location lies
     * inside the current bounding box. Overlay entries are left out entirely when there is no map
     * state, or when the box is not exactly two non-null corners, so with a null vector the result
     * can be empty.
     */
    private List<MapLocationEntry> gatherLevels(@Nullable Vector<MapLocationEntry> vector) {
        List<MapLocationEntry> entries = new LinkedList<>();
        if (vector != null) {
            entries.addAll(vector);
        }
        if (overlay != null) {
            Vector<MapLocationEntry> availableLevels = overlay.getEntries();
            GeoPoint[] currentBoundingBox = mapState != null ?
                    mapState.getBoundingBox() : null;
            if (currentBoundingBox != null && currentBoundingBox.length == 2
                    && currentBoundingBox[0] != null && currentBoundingBox[1] != null) {
                for (MapLocationEntry pair : availableLevels) {
                    if (pair == null || pair.getLocation() == null) {
                        continue;
                    }
                    if (GeoUtils.isInside(pair.getLocation().getGeoPoint(), currentBoundingBox[1], currentBoundingBox[0])) {
                        entries.add(pair);
                    }
                }
            }
        }
        return entries;
    }

    private void updateFloorChooser(@NonNull List<MapLocationEntry> stations) {
        // Without location permission nothing is chosen or published, so the chooser keeps its
        // last list.
        if (mapScreen.getContext() == null || !PermissionUtils.hasLocationPermission(mapScreen.getContext())) {
            return;
        }
        List<IndoorLevel> availableLevels = selectLevels(stations);
        FloorChooserViewModel viewModel = mapScreen.getFloorChooserViewModel();
        // A null list from selectLevels, or a missing view model, clears the active level. A
        // single floor is applied directly. With two or more floors, the earlier choice survives
        // only if a floor with the same id is still offered.
        if (availableLevels == null || viewModel == null) {
            applyLevel(null);
        } else if (availableLevels.size() == 1) {
            applyLevel(availableLevels.get(0));
        } else if (availableLevels.size() > 1) {
            if (containsLevel(availableLevels, viewModel.getSelectedLevel().getValue())) {
                applyLevel(viewModel.getSelectedLevel().getValue());
            } else {
                // The old choice is no longer offered, so both the chooser selection and the
                // active level are reset.
                viewModel.setSelectedLevel(null);
                applyLevel(null);
            }
        } else {
            applyLevel(null);
        }
        // The overlay is shown when no floors are offered, that is, for a null or empty list. This
        // touches views, so it runs on the UI thread.
        PermissionUtils.runOnUiThread(() -> updateEmptyState(availableLevels));
        publishLevels(availableLevels);
    }

    private void updateEmptyState(List<IndoorLevel> levels) {
        mapScreen.setMapOverlayVisible(levels == null || levels.size() == 0);
    }

    /**
     * Compares by id, so a matching floor from a newer list counts as contained even when it is a
     * different object. A null selection never matches.
     */
    private boolean containsLevel(@NonNull List<IndoorLevel> levels, @Nullable IndoorLevel selectedLevel) {
        if (selectedLevel == null) {
            return false;
        }
        for (IndoorLevel level : levels) {
            if (level.getId().equals(selectedLevel.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null below zoom 12 or without map state. Otherwise it returns the floors of the
     * chosen station that share its lowest level id and have a nonzero level number, which may be
     * an empty list. As a side effect, it records the chosen station in lastStation.
     */
    @Nullable
    private List<IndoorLevel> selectLevels(@NonNull List<MapLocationEntry> overlayEntries) {
        // trigger only for detail levels
        if (mapState == null || mapState.getZoom() < 12f) {
            return null;
        }
        int levelID = Integer.MAX_VALUE;
        Location levelStation = null;
        for (MapLocationEntry entry : overlayEntries) {
            if (entry == null) {
                continue;
            }
            Location station = entry.getLocation();
            if (station == null) {
                continue;
            }
            // Levels are read from the parent station when there is one, so entries under one
            // parent share its level data.
            if (station.getParent() != null) {
                station = station.getParent();
            }
            IndoorLevelInfo levelData = station.getIndoorLevelInfo();
            if (levelData == null) {
                continue;
            }
            List<IndoorLevel> levels = levelData.getLevels();
            if (levels == null) {
                continue;
            }
            // check that the station has indoor levels and that all of them are in one house
            boolean hasLevel = false;
            // house starts at MIN_VALUE, so the first non-null level always counts as a new
            // building.
            int currentLevelID = Integer.MAX_VALUE, house = Integer.MIN_VALUE;
            int stationLevelCount = 0;
            for (IndoorLevel level : levels) {
                if (level == null) {
                    continue;
                }
                // Counts changes of building id between consecutive levels, not distinct ids.
                // Buildings 5,5,7 give 2 and 5,7,5 give 3; any count above 1 rejects the station.
                if (level.getBuildingId() != house) {
                    house = level.getBuildingId();
                    stationLevelCount++;
                }
                currentLevelID = Math.min(currentLevelID, level.getLevelId());
                // A level with building 0 and level 0 still counts toward the minimum id and the
                // building count, but on its own it does not set hasLevel.
                if (level.getBuildingId() == 0 && level.getLevelId() == 0) {
                    continue;
                }
                hasLevel = true;
            }
            if (!hasLevel) {
                continue;
            }
            if (stationLevelCount > 1) {
                continue;
            }
            // at least one level with the lowest ID must be usable
            boolean hasUsableLevel = false;
            // Example: levels (id 3, number 0), (id 3, number 2) and (id 4, number 1) give a
            // minimum id of 3, and the second level makes the station usable. With only the first
            // level, the station would be skipped.
            for (IndoorLevel checkLevel : levels) {
                if (checkLevel != null && checkLevel.getLevelId() == currentLevelID
                        && checkLevel.getLevelNumber() != 0) {
                    hasUsableLevel = true;
                }
            }
            if (!hasUsableLevel) {
                continue;
            }
            // The station nearest the map center wins. On equal distance, including two unknown
            // distances of Long.MAX_VALUE, the earlier entry is kept.
            if (levelStation == null || distanceFromMap(station) < distanceFromMap(levelStation)) {
                levelID = currentLevelID;
                levelStation = station;
            }
        }
        if (levelStation == null && lastStation != null) {
            // keep the last station only while it is near the map center
            if (distanceFromMap(lastStation) < 2000) {
                IndoorLevelInfo levelData = lastStation.getIndoorLevelInfo();
                if (levelData != null) {
                    List<IndoorLevel> levels = levelData.getLevels();
                    if (levels != null) {
                        // The fallback takes the lowest level id without the building and
                        // usability checks above; the final loop still drops levels with number 0.
                        int minLevelID = Integer.MAX_VALUE;
                        for (IndoorLevel level : levels) {
                            if (level == null) {
                                continue;
                            }
                            minLevelID = Math.min(minLevelID, level.getLevelId());
                        }
                        levelID = minLevelID;
                    } else {
                        levelID = Integer.MAX_VALUE;
                    }
                    levelStation = lastStation;
                }
            } else {
                lastStation = null;
            }
        }

        List<IndoorLevel> result = null;
        if (levelStation != null) {
            // Remembering the choice lets the next call fall back to this station once it leaves
            // the visible entries.
            lastStation = levelStation;
            result = new LinkedList<>();
            IndoorLevelInfo levelData = levelStation.getIndoorLevelInfo();
            if (levelData == null) {
                return null;
            }
            List<IndoorLevel> levels = levelData.getLevels();
            if (levels == null) {
                return null;
            }
            for (IndoorLevel level : levels) {
                if (level == null) {
                    continue;
                }
                if (level.getLevelId() != levelID) {
                    continue;
                }
                if (level.getLevelNumber() == 0) {
                    continue;
                }
                result.add(level);
            }
        }
        return result;
    }

    /**
     * Measures from the station to the map center through GeoUtils. An unknown point or center
     * yields Long.MAX_VALUE, so that station loses every comparison and never passes the 2000
     * check.
     */
    private long distanceFromMap(Location station) {
        GeoPoint stationLocation = station.getGeoPoint();
        GeoPoint mapCenter = mapState != null ? mapState.getCenter() : null;
        if (stationLocation != null && mapCenter != null) {
            return GeoUtils.getDistance(stationLocation, mapCenter);
        } else {
            return Long.MAX_VALUE;
        }
    }


    private void publishLevels(@Nullable List<IndoorLevel> levels) {
        FloorChooserViewModel viewModel = mapScreen.getFloorChooserViewModel();
        if (viewModel != null) {
            // An empty list replaces null, so the chooser view model always receives a list to
            // sort.
            viewModel.setLevels(levels == null ? new ArrayList<>() : levels);
        }
    }

    private void applyLevel(@Nullable IndoorLevel level) {
        // The reload and the UI update happen only when the controller's setLevel returns true;
        // the change is then posted to the UI thread as a LevelChangeTask.
        if (levelController.setLevel(level)) {
            levelController.reload();
            postLevel(level);
        }
    }

    @AnyThread
    private void postLevel(@Nullable IndoorLevel level) {
        PermissionUtils.runOnUiThread(new LevelChangeTask(this, level));
    }

    private void startRequest(MapData map, @Nullable IndoorLevel level) {
        // Detaches the previous callback and cancels the previous request before starting a new
        // one, so only the newest callback is attached.
        if (activeRequest != null) {
            connectionRequest.removeListener(activeRequest);
            connectionRequest.cancel();
        }
        // A null level gives a null key, so its result is shown but never cached.
        activeRequest = new RequestCallback(level != null ? level.getId() : null);
        connectionRequest.addListener(activeRequest);
        connectionRequest.request(map, null, level);
    }

    private class RequestCallback extends ConnectionRequestListener {
        private String key;

        private RequestCallback(@Nullable String key) {
            this.key = key;
        }

        @Override
        public void onResult(MapData map, ResultInfo info) {
            if (key != null && !levelCache.containsKey(key)) {
                levelCache.put(key, map);
            }
            // Showing the map goes through the UI thread, so this callback may be invoked from any
            // thread.
            PermissionUtils.runOnUiThread(() -> showResult(map));
        }

        private void showResult(MapData map) {
            // The location overlay is taken off the screen before the requested place is shown.
            mapScreen.removeOverlay(overlay);
            mapScreen.showPlace(map);
        }

        @Override
        public void onRequestError(RequestError error) {
            PermissionUtils.runOnUiThread(() -> showRequestError(error));
        }

        private void showRequestError(RequestError error) {
            Context context = mapScreen.getContext();
            // Errors appear as a short toast only while the screen still has a context; otherwise
            // they are dropped.
            if (context != null) {
                Toast.makeText(context, ErrorMessageUtils.getRequestErrorMessage(context, error), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onError(AppError applicationError) {
            PermissionUtils.runOnUiThread(() -> showError(applicationError));
        }

        private void showError(AppError applicationError) {
            Context context = mapScreen.getContext();
            if (context != null) {
                Toast.makeText(context, ErrorMessageUtils.getAppErrorMessage(context, applicationError), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private class LevelsListener implements OverlayLoader.Listener {
        @Override
        public void onCleared() {

        }

        @Override
        public void onEntriesLoaded(Vector<MapLocationEntry> overlayEntries) {
            // Freshly loaded entries are combined with the overlay entries in view before floors
            // are chosen.
            updateFloorChooser(gatherLevels(overlayEntries));
        }
    }

    private class MapStateListener extends MapViewListener {
        @Override
        public void onViewStateChanged(@NonNull MapViewState state) {
            // The state is stored even while the controller is loading, so a later update uses the
            // current view. Only the floor update is skipped in the meantime.
            mapState = state;
            if (!levelController.isLoading()) {
                updateFloorChooser(gatherLevels(null));
            }
        }
    }
}
