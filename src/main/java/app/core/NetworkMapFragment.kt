/*
 * Shows a tile-based network map passed in the arguments as a JSON parcel, titled with the map's
 * description. The MapView is built once and kept in mapView, so later onCreateView calls return
 * the same view. Which tile source is used, and which kinds of tile access the provider gets,
 * depends on whether the map is offline and has a URI. Once the view is laid out, the zoom is set
 * from the larger side of the window.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.window.layout.WindowMetricsCalculator
import de.talnolor.android.R
import de.talnolor.data.maps.NetworkMap
import de.talnolor.haconmap.view.MapView
import de.talnolor.tracking.Webbug
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.json.Json
import kotlin.math.ln
import kotlin.math.max

class NetworkMapFragment : MenuActionFragment() {

    var mapView: MapView? = null

    private fun zoomToWindowSize() {
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        val safeWindowSize = max(bounds.height(), bounds.width())
        val scaledSafeWindowSize = safeWindowSize.toFloat()
        val tileSystem = mapView?.tileSystem ?: return
        // Zoom level at which the map covers the larger side of the window
        val level = (ln((scaledSafeWindowSize / tileSystem.tileSize).toDouble()) / ln(2.0)).toInt()
        mapView?.setZoomLevel(level, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hasDefaultActions = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = requireArguments()
        val serializer = NetworkMap.serializer()
        val parcelable = arguments.getParcelable<JsonParcel>("EXTRA_NETWORK_MAP")
        val networkMap: NetworkMap? = if (parcelable != null) {
            // The parcel holds the map either as an already built object in one of two payload
            // forms or as a JSON string decoded with the kotlinx serializer; a missing parcel or
            // null JSON gives no map.
            when (val content = parcelable.content) {
                is JsonParcel.Payload.FromGsonable -> content.data as NetworkMap?
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as NetworkMap?
                is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(serializer, it) }
            }
        } else {
            null
        }
        if (networkMap != null) {
            networkMap.description?.let { setTitle(it) }
        }

        if (mapView == null) {
            val context = requireContext()
            val mapView = MapView(context)
            val tileCacheManager = TileCacheManager(context)
            val tileProvider = TileProvider(context, tileCacheManager, mapView)
            val tileSource: BitmapTileLoader
            // An offline map without a URI is read from a zip file named by cache, which must then
            // be non-null or the !! throws. An offline map with a URI, an online map, and no map
            // at all use the cache directory plus the online host, with empty strings for missing
            // values, reading from the file system and downloading.
            if (networkMap?.isOffline == true) {
                if (networkMap.uri.isNullOrEmpty()) {
                    tileSource = ZipTileSource(context, networkMap.cache!!)
                    tileProvider.addSourceKind(TileSource.Kind.ZIPFILE)
                } else {
                    tileSource = TileCacheSource(context, networkMap.cache ?: "", networkMap.onlineHost ?: "")
                    tileProvider.addSourceKind(TileSource.Kind.FILESYSTEM)
                    tileProvider.addSourceKind(TileSource.Kind.DOWNLOAD)
                }
            } else {
                tileSource = TileCacheSource(context, networkMap?.cache ?: "", networkMap?.onlineHost ?: "")
                tileProvider.addSourceKind(TileSource.Kind.FILESYSTEM)
                tileProvider.addSourceKind(TileSource.Kind.DOWNLOAD)
            }
            mapView.setTileProvider(tileProvider)
            mapView.setTileSource(tileSource)
            mapView.setRotationEnabled(false)
            mapView.setBackgroundColor(ContextCompat.getColor(context, R.color.haf_background))
            // If the view has not been laid out yet or a layout is pending, zooming waits for the
            // next layout change; the listener removes itself first, so it fires only once.
            if (!ViewCompat.isLaidOut(mapView) || mapView.isLayoutRequested) {
                mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        zoomToWindowSize()
                    }
                })
            } else {
                zoomToWindowSize()
            }
            this.mapView = mapView
        }

        // Counted on every onCreateView, including calls that reuse the existing map view.
        Webbug.trackScreen(requireActivity(), "networkmap")
        return mapView
    }
}
