package app.core

import android.content.Context
import de.talnolor.data.DataView
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.hci.model.HCICoord
import de.talnolor.hci.model.HCIGeoFeatureTypeSelection
import de.talnolor.hci.model.HCIGeoRect
import de.talnolor.hci.model.HCIGeoSelection
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceRequest_GeoFeatureGeoPos
import de.talnolor.hci.model.HCIServiceRequest_LocGeoPos
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.pojo.MobilityMap
import de.talnolor.maps.pojo.QuickSelectionItem
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import haf.LocationConverter2

/**
 * Loads the locations of the mobility map's switched-on layers (stations of a layer's products,
 * POIs: LocGeoPos; geo features such as sharing vehicles, by the layer's filter: GeoFeatureGeoPos)
 * inside the visible area from the journey planner and hands them to the callback. Runs on its own thread; after [interrupt] its answer is dropped.
 */
class MobilityDataLoader(
    private val context: Context,
    private val callback: MobilityDataCallback,
    private val configuration: MobilityMap,
    quickSelection: MobilityMapState,
    private val geoRect: GeoRect?,
    private val zoomLevel: Float,
) : Runnable {

    var dataView: DataView? = null

    @Volatile
    private var interrupted = false

    /** The location layers of the items switched on in the quick selection. */
    private val layers: List<QuickSelectionItem.LayerRef> = quickSelection.featureGroups.flatMap { group ->
        group.quickSelectionItem.filter { group.isItemEnabled(it) }.mapNotNull { it.layerRef }
    }

    private val stationLayers = layers.filter { it.type == "STATIONS" }
    private val poiLayers = layers.filter { it.type == "POIS" }
    private val geoFeatureLayers = layers.filter { it.type == "GEOFEATURES" }

    /** Only an area with at least one station, POI or geo feature layer switched on is asked for. */
    fun canLoad(): Boolean = geoRect != null && (stationLayers.isNotEmpty() || poiLayers.isNotEmpty() || geoFeatureLayers.isNotEmpty())

    fun interrupt() {
        interrupted = true
    }

    override fun run() {
        val rect = geoRect ?: return
        val area = HCIGeoRect(HCICoord(rect.leftLongitudeE6, rect.lowerLatitudeE6), HCICoord(rect.rightLongitudeE6, rect.upperLatitudeE6))
        val locations = ArrayList<Location>()
        if (stationLayers.isNotEmpty() || poiLayers.isNotEmpty()) {
            val request = HCIServiceRequest_LocGeoPos(
                rect = area,
                getStops = stationLayers.isNotEmpty(),
                getPOIs = poiLayers.isNotEmpty(),
                maxLoc = configuration.maxLocations,
                zoom = zoomLevel.toInt(),
            )
            locations += LocationConverter2.getLocationMatches(send(request, HCIServiceMethod.LOC_GEO_POS) ?: return, false).filter { isShown(it) }
        }
        for (layer in geoFeatureLayers) {
            val request = HCIServiceRequest_GeoFeatureGeoPos(geoSelect = HCIGeoSelection(rect = area), typeSelect = HCIGeoFeatureTypeSelection(layer.filter),
                maxResults = configuration.maxLocations, zoom = zoomLevel.toInt())
            locations += HciGeoConverter.toLocations(send(request, HCIServiceMethod.GEO_FEATURE_GEO_POS) ?: return)
        }
        if (interrupted) return
        callback.onLoaded(locations.map { LocationParams(it, type = LocationParamsType.NORMAL) })
    }

    /** The journey planner's answer to [request]; null when offline or refused (the map keeps what it shows). */
    private fun send(request: HCIServiceRequest, method: HCIServiceMethod) = try {
        val builder = object : HciRequestBuilder2(AppUtils.getHciVersion(), context.getString(de.talnolor.common.R.string.haf_config_language_key3),
            TalnolorClientFactory.authentication(), TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
        ConnectivityChecker(context).send(builder.buildSingleServiceRequest(request, method))
    } catch (e: Exception) {
        null
    }

    /** A station is shown when it serves a product of a switched-on station layer (no mask: all). */
    private fun isShown(location: Location): Boolean = when (location.type) {
        Location.TYP_STATION -> stationLayers.any { layer -> layer.productMask.let { it == null || it and location.productMask != 0 } }
        Location.TYP_POI -> poiLayers.isNotEmpty()
        else -> false
    }
}
