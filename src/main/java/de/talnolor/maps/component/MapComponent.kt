package de.talnolor.maps.component

import android.content.Context
import android.graphics.Point
import androidx.fragment.app.Fragment
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.data.MapGeometry
import de.talnolor.maps.LocationParams
import de.talnolor.maps.MapShape
import de.talnolor.maps.data.MapData
import de.talnolor.maps.events.CameraChangedEvent
import de.talnolor.maps.layer.MapLayer
import de.talnolor.maps.listener.MapEventCallback
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.MapMode
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sinh

/**
 * A map in a screen: the markers, shapes, layers and geometries on it, its camera and its
 * projection. The camera and what is on the map are kept here; the map view itself (see
 * [GoogleMapComponent]) draws them. Positions are projected in Web Mercator: at zoom z the world
 * is 256 * 2^z density-independent pixels wide.
 */
abstract class MapComponent(val context: Context) {
    abstract val mapFragment: Fragment
    var listener: MapEventCallback? = null

    val markers = LinkedHashMap<Any, MapMarker>()
    val shapes = LinkedHashSet<MapShape>()
    val layers = LinkedHashSet<MapLayer>()
    val geometries = LinkedHashSet<MapGeometry>()

    var center: GeoPoint = GeoPoint(53_075_000, 8_807_000)
        protected set
    var zoomLevel = 12f
        protected set
    var bearing = 0f
        protected set
    var tilt = 0f
        protected set
    var currentMapMode: MapMode? = null
        protected set
    var myLocationShown = false
        protected set
    var minZoom = 2f
    var maxZoom = 21f
    var maxBounds: GeoRect? = null
        protected set
    var initialBounds: GeoRect? = null
        protected set
    /** Size of the map view in pixels; until it is known, the display's size. */
    var viewWidth = context.resources.displayMetrics.widthPixels
    var viewHeight = context.resources.displayMetrics.heightPixels
    val padding = IntArray(4)
    var isLoaded = false
        private set
    private var cameraSet = false
    private val whenLoaded = ArrayList<Runnable>()

    /** The locations of the markers on the map. */
    val addedLocations: List<Location>
        get() = markers.values.mapNotNull { it.params?.location }

    private val density: Float get() = context.resources.displayMetrics.density

    private fun worldSize(zoom: Float = zoomLevel) = 256.0 * density * Math.pow(2.0, zoom.toDouble())

    private fun mercatorX(point: GeoPoint, zoom: Float = zoomLevel) = (point.longitude + 180.0) / 360.0 * worldSize(zoom)

    private fun mercatorY(point: GeoPoint, zoom: Float = zoomLevel): Double {
        val s = sin(Math.toRadians(point.latitude.coerceIn(-85.0, 85.0)))
        return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * worldSize(zoom)
    }

    /** Where the camera center is on the screen: the middle of the area left by the padding. */
    private fun centerPixelX() = padding[0] + (viewWidth - padding[0] - padding[2]) / 2.0
    private fun centerPixelY() = padding[1] + (viewHeight - padding[1] - padding[3]) / 2.0

    open fun toPixels(geoPoint: GeoPoint, point: Point?): Point? {
        val result = point ?: Point()
        result.x = (mercatorX(geoPoint) - mercatorX(center) + centerPixelX()).toInt()
        result.y = (mercatorY(geoPoint) - mercatorY(center) + centerPixelY()).toInt()
        return result
    }

    open fun fromPixels(x: Float, y: Float): GeoPoint? {
        val world = worldSize()
        val mx = mercatorX(center) + x - centerPixelX()
        val my = mercatorY(center) + y - centerPixelY()
        val lon = mx / world * 360.0 - 180.0
        val lat = Math.toDegrees(atan(sinh(PI * (1 - 2 * my / world))))
        return GeoPoint(lat, lon)
    }

    /** The corners of the visible area, lower left and upper right. */
    fun visibleBounds(): Array<GeoPoint?> = arrayOf(fromPixels(0f, viewHeight.toFloat()), fromPixels(viewWidth.toFloat(), 0f))

    /** Called by the map view once it can show the map. */
    protected fun onLoaded() {
        if (isLoaded) return
        isLoaded = true
        listener?.onMapReady()
        val pending = ArrayList(whenLoaded)
        whenLoaded.clear()
        pending.forEach { it.run() }
        if (!cameraSet) initialBounds?.let { zoomToRect(it, false) } ?: notifyCamera(false)
    }

    fun runWhenMapIsLoaded(runnable: Runnable) {
        if (isLoaded) runnable.run() else whenLoaded.add(runnable)
    }

    /** Moves the camera to what the builder asks for: its points (fitted) or one point at its zoom. */
    open fun zoom(builder: ZoomPositionBuilder) {
        if (!isLoaded) {
            runWhenMapIsLoaded { zoom(builder) }
            return
        }
        val points = builder.bounds.filterNotNull()
        if (points.isNotEmpty()) {
            builder.bearing?.let { bearing = it }
            builder.tilt?.let { tilt = it }
        }
        when {
            points.size > 1 -> zoomToRect(GeoRect.fromBounds(points), builder.isAnimated(), builder.padding ?: 0)
            points.size == 1 -> moveCamera(points[0], builder.zoom ?: zoomLevel, builder.isAnimated())
            else -> return
        }
        builder.callback?.onFinish()
    }

    private fun zoomToRect(rect: GeoRect, animated: Boolean, extraPadding: Int = 0) {
        val width = max(1, viewWidth - padding[0] - padding[2] - 2 * extraPadding)
        val height = max(1, viewHeight - padding[1] - padding[3] - 2 * extraPadding)
        val dx = max(1.0, mercatorX(rect.upperRight, 0f) - mercatorX(rect.lowerLeft, 0f))
        val dy = max(1.0, mercatorY(rect.lowerLeft, 0f) - mercatorY(rect.upperRight, 0f))
        val zoom = floor(min(log2(width / dx), log2(height / dy)) * 10) / 10
        moveCamera(rect.getCenter(), zoom.toFloat(), animated)
    }

    private fun moveCamera(target: GeoPoint, zoom: Float, animated: Boolean) {
        cameraSet = true
        center = maxBounds?.let { box ->
            GeoPoint(
                target.latitudeE6.coerceIn(box.lowerLatitudeE6, box.upperLatitudeE6),
                target.longitudeE6.coerceIn(box.leftLongitudeE6, box.rightLongitudeE6)
            )
        } ?: target
        zoomLevel = zoom.coerceIn(minZoom, maxZoom)
        showCamera(animated)
        notifyCamera(false)
    }

    /** Tells the listener where the camera is now; userInteraction when the user moved it. */
    protected fun notifyCamera(userInteraction: Boolean) {
        listener?.onCameraChange(CameraChangedEvent(center, zoomLevel, bearing, tilt, visibleBounds(), userInteraction))
    }

    fun resetViewport() {
        initialBounds?.let { zoomToRect(it, true) }
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
        showPadding()
    }

    fun setMapMode(mode: MapMode) {
        currentMapMode = mode
        showMapMode()
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        myLocationShown = enabled
        showMyLocation()
    }

    /** -1 removes the limit. */
    fun setMinZoomLevel(level: Float) {
        minZoom = if (level < 0) 2f else level
    }

    fun setMaxZoomLevel(level: Float) {
        maxZoom = if (level < 0) 21f else level
    }

    fun setMaxBoundingBox(box: GeoRect?) {
        maxBounds = box
    }

    /** The area shown first; the camera goes there if nothing has moved it yet. */
    fun setInitialBoundingBox(box: GeoRect?) {
        initialBounds = box
        if (isLoaded && !cameraSet && box != null) zoomToRect(box, false)
    }

    fun addLayer(layer: MapLayer) {
        if (layers.add(layer)) showLayer(layer, true)
    }

    fun removeLayer(layer: MapLayer) {
        if (layers.remove(layer)) showLayer(layer, false)
    }

    /** Puts a location marker on the map, replacing one for the same location. */
    fun addMarker(params: LocationParams): MapMarker? {
        val position = params.location.geoPoint ?: return null
        removeMarker(params)
        return MapMarker(position, params).also {
            markers[params] = it
            showMarker(it, true)
        }
    }

    fun removeMarker(params: LocationParams) {
        markers.remove(params)?.let { showMarker(it, false) }
    }

    /** Takes the markers and shapes of [mapData] off the map. */
    fun removeMapData(mapData: MapData) {
        mapData.locations.forEach { removeMarker(it) }
        mapData.mapShapes.forEach { removeShape(it) }
    }

    /** Puts a marker that is not a location (a vehicle) on the map under [key]. */
    fun putMarker(key: Any, marker: MapMarker) {
        markers.put(key, marker)?.let { showMarker(it, false) }
        showMarker(marker, true)
    }

    fun removeMarkerByKey(key: Any) {
        markers.remove(key)?.let { showMarker(it, false) }
    }

    fun addShape(shape: MapShape) {
        if (shapes.add(shape)) showShape(shape, true)
    }

    fun removeShape(shape: MapShape) {
        if (shapes.remove(shape)) showShape(shape, false)
    }

    fun addGeometry(geometry: MapGeometry) {
        if (geometries.add(geometry)) showGeometry(geometry, true)
    }

    fun removeGeometry(geometry: MapGeometry) {
        if (geometries.remove(geometry)) showGeometry(geometry, false)
    }

    /** The location marker at or near a screen point, within [tolerance] pixels. */
    fun markerAt(x: Int, y: Int, tolerance: Int): MapMarker? = markers.values.lastOrNull { marker ->
        toPixels(marker.position, null)?.let { Math.abs(it.x - x) <= tolerance && Math.abs(it.y - y) <= tolerance } == true
    }

    // What the map view draws; each is told about every change of the state above.
    protected abstract fun showCamera(animated: Boolean)
    protected abstract fun showPadding()
    protected abstract fun showMapMode()
    protected abstract fun showMyLocation()
    protected abstract fun showLayer(layer: MapLayer, visible: Boolean)
    protected abstract fun showMarker(marker: MapMarker, visible: Boolean)
    protected abstract fun showShape(shape: MapShape, visible: Boolean)
    protected abstract fun showGeometry(geometry: MapGeometry, visible: Boolean)
}
