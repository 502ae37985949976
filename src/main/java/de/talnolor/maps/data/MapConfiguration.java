/*
 * Read-only description of one map screen's setup. It carries the screen's key and name, settings
 * persistence and its version code, the visible and maximum bounding boxes, and the available map
 * modes with a default. Optional overlay sections such as reachability, walk circles, mobility,
 * network and live maps return null when absent. Many boolean switches decide which buttons,
 * gestures and features the screen offers.
 */
package de.talnolor.maps.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.MobilityMap;
import de.talnolor.maps.pojo.NetworkHaitiLayer;
import de.talnolor.maps.pojo.Reachability;
import de.talnolor.maps.pojo.WalkCircleConf;

import java.util.List;

public interface MapConfiguration {

    String getKey();

    String getName();

    boolean getSaveSettingsPersistent();

    @NonNull
    String getPersistenceVersionCode();

    boolean getShowFavorites();

    boolean getShowTakeMeThere();

    /**
     * Nullable, so callers must handle a configuration with no initial bounds.
     */
    @Nullable
    BoundingBox getBoundingBox();

    @Nullable
    BoundingBox getBoundingBoxMax();

    /**
     * The mode key may be null or unmatched, yet a mode must still be returned, so implementations
     * need a fallback mode.
     */
    @NonNull
    MapMode getDefaultMapMode(@Nullable String mapModeKey);

    /**
     * Declared non-null, so callers can iterate without a null check.
     */
    @NonNull
    List<MapMode> getMapModes();

    @Nullable
    Reachability getReachability();

    @Nullable
    WalkCircleConf getWalkCircles();

    boolean isCurrentPositionEnabled();

    boolean isMaterialSwitcherEnabled();

    boolean isQuickWalkButtonEnabled();

    @Nullable
    MobilityMap getMobilityMapConfiguration();

    @Nullable
    NetworkHaitiLayer getNetworkLayer();

    boolean isTripSearchEnabled();

    boolean isLocationSearchEnabled();

    boolean isBookTaxiEnabled();

    @Nullable
    LiveMap getLiveMapConfiguration();

    boolean isExternalProductFilterEnabled();

    boolean isSettingsScreenEnabled();

    boolean isQrCodeEnabled();

    boolean isTiltEnabled();

    boolean isLongClickEnabled();

    boolean isInitialZoomCurrentPositionEnabled();

    boolean isShowListFlyoutEnabled();

    boolean isRotationEnabled();

    boolean isShowBoundingBoxEnabled();

    boolean isCompatibleVersion(@NonNull String configVersionCode);

    boolean isLocationButtonEnabled();

    boolean isZoomButtonsEnabled();

    boolean isCompassEnabled();

    boolean isMapModeButtonEnabled();

    boolean isScaleBarEnabled();

    boolean isLegendEnabled();

    boolean isSearchButtonEnabled();

    boolean isCrosshairEnabled();

    boolean isCenterButtonEnabled();

}
