/*
 * Builds one map screen's configuration from JSON entries and answers the map configuration
 * interface from the result. Three entries are merged key by key: the defaults entry, then the
 * screen's own settings entry, then its override entry. The merged object is decoded once, at
 * construction, into the serializable Values, and every getter reads that decoded object. Keys
 * missing from all three entries take the defaults declared in Values. A value of the wrong type
 * makes decoding throw from the constructor.
 */
package app.core

import android.content.Context
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.BoundingBox
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.pojo.MobilityMap
import de.talnolor.maps.pojo.NetworkHaitiLayer
import de.talnolor.maps.pojo.Reachability
import de.talnolor.maps.pojo.WalkCircleConf
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A map screen's configuration: the entry [defaults] of [settings], then the entry [name] of
 * [settings], then that of [overrides], each value of a later one replacing the earlier.
 */
class MapConfigurationImpl(
    context: Context,
    private val name: String,
    defaults: String,
    settings: Map<String, JsonObject>,
    overrides: Map<String, JsonObject>,
) : MapConfiguration {

    /**
     * Default values of the decoded configuration, used for keys that no entry sets. If no entry
     * sets mapModes, the list holds only the system map mode. An explicitly empty list stays
     * empty, and getDefaultMapMode then falls back to a new system map mode.
     */
    @Serializable
    class Values(
        val name: String = "",
        val saveSettingsPersistent: Boolean = false,
        val persistenceVersionCode: String = "1",
        val showFavorites: Boolean = false,
        val showTakeMeThere: Boolean = false,
        val boundingBox: BoundingBox? = null,
        val boundingBoxMax: BoundingBox? = null,
        val defaultMapMode: String? = null,
        val mapModes: List<MapMode> = listOf(MapMode("MAP", systemModeMap = true)),
        val reachability: Reachability? = null,
        val walkCircles: WalkCircleConf? = null,
        val currentPosition: Boolean = true,
        val materialSwitcher: Boolean = false,
        val quickWalkButton: Boolean = false,
        val mobilityMap: MobilityMap? = null,
        val networkLayer: NetworkHaitiLayer? = null,
        val tripSearch: Boolean = false,
        val locationSearch: Boolean = false,
        val bookTaxi: Boolean = false,
        val liveMap: LiveMap? = null,
        val externalProductFilter: Boolean = false,
        val settingsScreen: Boolean = false,
        val qrCode: Boolean = false,
        val tilt: Boolean = false,
        val longClick: Boolean = true,
        val initialZoomCurrentPosition: Boolean = true,
        val showListFlyout: Boolean = false,
        val rotation: Boolean = false,
        val showBoundingBox: Boolean = false,
        val locationButton: Boolean = true,
        val zoomButtons: Boolean = false,
        val compass: Boolean = true,
        val mapModeButton: Boolean = false,
        val scaleBar: Boolean = false,
        val legend: Boolean = false,
        val searchButton: Boolean = false,
        val crosshair: Boolean = false,
        val centerButton: Boolean = false,
    )

    /**
     * Map plus map keeps the right-hand value for a shared key, so later entries win per top-level
     * key only. A nested object such as boundingBox is replaced as a whole, not merged field by
     * field. Example: defaults {"compass": false, "tilt": true} and the screen's settings
     * {"compass": true} give compass true and tilt true. An override {"tilt": false} then turns
     * tilt off. A missing entry counts as empty, so an unknown name yields all Values defaults.
     */
    val values: Values = MapScreenAvailability.json.decodeFromJsonElement(
        Values.serializer(),
        JsonObject(settings[defaults].orEmpty() + settings[name].orEmpty() + overrides[name].orEmpty())
    )

    /**
     * The key is the name the configuration was looked up by. getName returns the configured
     * "name" value instead, which is an empty string when no entry sets it.
     */
    override fun getKey(): String = name
    override fun getName(): String = values.name
    override fun getSaveSettingsPersistent(): Boolean = values.saveSettingsPersistent
    override fun getPersistenceVersionCode(): String = values.persistenceVersionCode
    override fun getShowFavorites(): Boolean = values.showFavorites
    override fun getShowTakeMeThere(): Boolean = values.showTakeMeThere
    override fun getBoundingBox(): BoundingBox? = values.boundingBox
    override fun getBoundingBoxMax(): BoundingBox? = values.boundingBoxMax

    /** The mode of that key, else the configured default, else the first mode, else the system map. */
    override fun getDefaultMapMode(mapModeKey: String?): MapMode =
        values.mapModes.firstOrNull { it.id == mapModeKey }
            ?: values.mapModes.firstOrNull { it.id == values.defaultMapMode }
            ?: values.mapModes.firstOrNull()
            ?: MapMode("MAP", systemModeMap = true)

    /**
     * The list is handed out exactly as decoded, in configuration order. getDefaultMapMode
     * searches the same list.
     */
    override fun getMapModes(): List<MapMode> = values.mapModes
    override fun getReachability(): Reachability? = values.reachability
    override fun getWalkCircles(): WalkCircleConf? = values.walkCircles
    override fun isCurrentPositionEnabled(): Boolean = values.currentPosition
    override fun isMaterialSwitcherEnabled(): Boolean = values.materialSwitcher
    override fun isQuickWalkButtonEnabled(): Boolean = values.quickWalkButton
    override fun getMobilityMapConfiguration(): MobilityMap? = values.mobilityMap
    override fun getNetworkLayer(): NetworkHaitiLayer? = values.networkLayer
    override fun isTripSearchEnabled(): Boolean = values.tripSearch
    override fun isLocationSearchEnabled(): Boolean = values.locationSearch
    override fun isBookTaxiEnabled(): Boolean = values.bookTaxi
    override fun getLiveMapConfiguration(): LiveMap? = values.liveMap
    override fun isExternalProductFilterEnabled(): Boolean = values.externalProductFilter
    override fun isSettingsScreenEnabled(): Boolean = values.settingsScreen
    override fun isQrCodeEnabled(): Boolean = values.qrCode
    override fun isTiltEnabled(): Boolean = values.tilt
    override fun isLongClickEnabled(): Boolean = values.longClick
    override fun isInitialZoomCurrentPositionEnabled(): Boolean = values.initialZoomCurrentPosition
    override fun isShowListFlyoutEnabled(): Boolean = values.showListFlyout
    override fun isRotationEnabled(): Boolean = values.rotation
    override fun isShowBoundingBoxEnabled(): Boolean = values.showBoundingBox
    /**
     * Compares the two version strings for exact equality. With no persistenceVersionCode
     * configured, only "1" matches, and "01" does not.
     */
    override fun isCompatibleVersion(configVersionCode: String): Boolean = configVersionCode == values.persistenceVersionCode
    override fun isLocationButtonEnabled(): Boolean = values.locationButton
    override fun isZoomButtonsEnabled(): Boolean = values.zoomButtons
    override fun isCompassEnabled(): Boolean = values.compass
    override fun isMapModeButtonEnabled(): Boolean = values.mapModeButton
    override fun isScaleBarEnabled(): Boolean = values.scaleBar
    override fun isLegendEnabled(): Boolean = values.legend
    override fun isSearchButtonEnabled(): Boolean = values.searchButton
    override fun isCrosshairEnabled(): Boolean = values.crosshair
    override fun isCenterButtonEnabled(): Boolean = values.centerButton
}
