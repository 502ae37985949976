/*
 * Draws MapComponent's stored markers, layers, shapes and camera on a map fragment, choosing the
 * backend each time the fragment starts. With Play services, getMapAsync delivers the map to
 * onGoogleMap, which wires listeners and replays every stored item before reporting loaded;
 * otherwise attachStandIn handles touches itself. Every show method returns early while googleMap
 * is null, so earlier calls are only recorded by MapComponent and applied in that replay. The
 * three hash maps pair each model object with the Google object drawn for it, so a redraw first
 * removes the old one.
 */
package de.talnolor.googlemap.component

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import de.talnolor.data.GeoPoint
import de.talnolor.data.MapGeometry
import de.talnolor.maps.MapCircle
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.layer.MapLayer
import de.talnolor.maps.listener.MapEventCallback
import de.talnolor.maps.marker.MapMarker
import java.net.URL

/**
 * The map of the map screens on Google's map (play-services-maps). When Google Play services are
 * missing (as under Robolectric), Google's map view stays empty and the map view's part is taken by
 * a plain stand-in: the map counts as loaded once its view is laid out, the camera and projection
 * are [MapComponent]'s own, and taps and long presses on the view are turned into marker (location or
 * vehicle) and map clicks. Markers, camera, layers and shapes are kept by [MapComponent] either way.
 */
class GoogleMapComponent(
    context: Context,
    val configuration: MapConfiguration?,
    callback: MapEventCallback?,
) : MapComponent(context) {

    override val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()
    var googleMap: GoogleMap? = null
        private set
    /**
     * Keys are MapComponent's own objects; each value is what Google's map returned for that
     * object and is replaced on every redraw.
     */
    private val googleMarkers = HashMap<MapMarker, Marker>()
    private val tileOverlays = HashMap<MapLayer, TileOverlay>()
    private val googleShapes = HashMap<MapShape, Any>()

    init {
        listener = callback
        mapFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // The fragment's view exists from onCreateView on, before onStart. onStart runs on
                // every start of the fragment, so this choice and its setup are made again each
                // time.
                val view = mapFragment.view ?: return
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    mapFragment.getMapAsync(::onGoogleMap)
                } else {
                    attachStandIn(view)
                }
            }
        })
    }

    /** The stand-in for Google's map view (see the class comment). */
    @SuppressLint("ClickableViewAccessibility")
    private fun attachStandIn(view: View) {
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true for the down event makes the detector go on to report the tap or long
            // press of that gesture.
            override fun onDown(e: MotionEvent) = true

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                click(e.x, e.y)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                fromPixels(e.x, e.y)?.let { listener?.onMapLongClicked(MapClickEvent(it, true)) }
            }
        })
        view.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        // a plain area over Google's "won't run" text
        view.foreground = ColorDrawable(0xFFE5E3DF.toInt())
        // Posted so that it runs after layout, when the size is known. A zero size keeps
        // MapComponent's previous size, and onLoaded is reported either way.
        view.post {
            if (view.width > 0 && view.height > 0) {
                viewWidth = view.width
                viewHeight = view.height
            }
            onLoaded()
        }
    }

    /** A tap on the map at a screen point: the marker there, else the map itself. */
    fun click(x: Float, y: Float) {
        // The hit radius is 24 dp in pixels, for example 72 px at density 3.
        val tolerance = (24 * context.resources.displayMetrics.density).toInt()
        val marker = markerAt(x.toInt(), y.toInt(), tolerance)
        val params = marker?.params
        val journeyParams = marker?.journeyParams
        // Clickable location params on a marker take precedence. A marker with only journey
        // params, or with non-clickable location params and journey params, reports the journey.
        // No marker, or a marker with neither, falls through to a map click.
        if (params != null && params.clickable) {
            listener?.onLocationClicked(LocationGeoEvent(params.location, params))
        } else if (journeyParams != null) {
            listener?.onJourneyClicked(JourneyGeoEvent(journeyParams.journey))
        } else {
            fromPixels(x, y)?.let { listener?.onMapClicked(MapClickEvent(it)) }
        }
    }

    private fun onGoogleMap(map: GoogleMap) {
        googleMap = map
        // Once each camera move settles, MapComponent's camera fields are copied from Google's
        // map, so both agree before listeners are notified.
        map.setOnCameraIdleListener {
            val position = map.cameraPosition
            center = position.target.toGeoPoint()
            zoomLevel = position.zoom
            bearing = position.bearing
            tilt = position.tilt
            notifyCamera(true)
        }
        map.setOnMarkerClickListener { marker ->
            val params = (marker.tag as? MapMarker)?.params?.takeIf { it.clickable }
            val journeyParams = (marker.tag as? MapMarker)?.journeyParams
            if (params != null) listener?.onLocationClicked(LocationGeoEvent(params.location, params))
            else if (journeyParams != null) listener?.onJourneyClicked(JourneyGeoEvent(journeyParams.journey))
            // Returning true consumes the click, so Google's default marker handling is skipped
            // only for markers that produced an event.
            params != null || journeyParams != null
        }
        map.setOnMapClickListener { listener?.onMapClicked(MapClickEvent(it.toGeoPoint())) }
        map.setOnMapLongClickListener { listener?.onMapLongClicked(MapClickEvent(it.toGeoPoint(), true)) }
        // coerceAtLeast(1) keeps the stored size non-zero even before layout; for example, a 0 × 0
        // view becomes 1 × 1.
        mapFragment.view?.let { viewWidth = it.width.coerceAtLeast(1); viewHeight = it.height.coerceAtLeast(1) }
        // Settings are applied first, then the stored content, then the camera without animation,
        // and onLoaded comes last, so a listener reacting to the load sees a complete map.
        showPadding()
        showMapMode()
        showMyLocation()
        layers.forEach { showLayer(it, true) }
        markers.values.forEach { showMarker(it, true) }
        shapes.forEach { showShape(it, true) }
        showCamera(false)
        onLoaded()
    }

    override fun showCamera(animated: Boolean) {
        val map = googleMap ?: return
        val update = CameraUpdateFactory.newCameraPosition(CameraPosition(center.toLatLng(), zoomLevel, tilt, bearing))
        if (animated) map.animateCamera(update) else map.moveCamera(update)
    }

    override fun showPadding() {
        // padding is read as left, top, right and bottom, the order that setPadding takes.
        googleMap?.setPadding(padding[0], padding[1], padding[2], padding[3])
    }

    override fun showMapMode() {
        val mode = currentMapMode ?: return
        googleMap?.mapType = when {
            mode.systemModeSatellite -> GoogleMap.MAP_TYPE_SATELLITE
            // A mode that is neither satellite nor map gets no base map, which leaves only
            // overlays such as tile layers.
            mode.systemModeMap -> GoogleMap.MAP_TYPE_NORMAL
            else -> GoogleMap.MAP_TYPE_NONE
        }
    }

    @SuppressLint("MissingPermission")
    override fun showMyLocation() {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // My-location is shown only when it was requested and fine location permission is held; a
        // permission granted later takes effect at the next call.
        googleMap?.isMyLocationEnabled = myLocationShown && granted
    }

    override fun showLayer(layer: MapLayer, visible: Boolean) {
        val map = googleMap ?: return
        // An overlay already drawn for this layer is removed first, so calling again replaces it
        // instead of stacking a second one.
        tileOverlays.remove(layer)?.remove()
        if (visible) {
            val provider = object : UrlTileProvider(256, 256) {
                override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? = layer.getTileUrl(x, y, zoom)?.let { URL(it) }
            }
            map.addTileOverlay(TileOverlayOptions().tileProvider(provider).zIndex(layer.zIndex).visible(layer.isVisible)
                .transparency(1f - layer.layer.alphaValue))?.let { tileOverlays[layer] = it }
        }
    }

    override fun showMarker(marker: MapMarker, visible: Boolean) {
        val map = googleMap ?: return
        googleMarkers.remove(marker)?.remove()
        if (visible) {
            val options = MarkerOptions().position(marker.position.toLatLng()).zIndex(marker.zIndex)
                .anchor(marker.anchor.x, marker.anchor.y).title(marker.title)
            marker.bitmap?.let { options.icon(BitmapDescriptorFactory.fromBitmap(it)) }
            map.addMarker(options)?.let {
                // The tag links Google's marker back to its MapMarker, and the marker click
                // listener reads it from there.
                it.tag = marker
                googleMarkers[marker] = it
            }
        }
    }

    override fun showShape(shape: MapShape, visible: Boolean) {
        val map = googleMap ?: return
        // The old object is removed according to its concrete type; a shape that is neither a line
        // nor a circle has nothing stored.
        when (val old = googleShapes.remove(shape)) {
            is com.google.android.gms.maps.model.Polyline -> old.remove()
            is com.google.android.gms.maps.model.Circle -> old.remove()
        }
        if (!visible) return
        when (shape) {
            is MapLine -> googleShapes[shape] = map.addPolyline(
                PolylineOptions().addAll(shape.lineAsList.map { it.toLatLng() }).color(shape.colorBg)
                    .width(if (shape.width > 0) shape.width else 8f).zIndex(shape.zIndex.toFloat())
            )
            is MapCircle -> googleShapes[shape] = map.addCircle(
                CircleOptions().center(shape.center.toLatLng()).radius(shape.radius.toDouble())
                    .strokeColor(shape.colorBg).strokeWidth(shape.width)
            )
        }
    }

    override fun showGeometry(geometry: MapGeometry, visible: Boolean) {
        // Geometries are kept by MapComponent; Google's map shows them through their flyouts only.
    }

    companion object {
        /**
         * Converts between the app's and Google's coordinate types, latitude and longitude
         * unchanged.
         */
        fun GeoPoint.toLatLng() = LatLng(latitude, longitude)

        fun LatLng.toGeoPoint() = GeoPoint(latitude, longitude)
    }
}
