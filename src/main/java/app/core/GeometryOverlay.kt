/*
 * Renders one MapGeometry's GeoJSON on a map view and answers touch hits against what was last
 * drawn. The GeoJSON is parsed once when the overlay is built. Each draw walks it recursively with
 * the current projection, sorting the results into a fresh GeometryBuckets: polygons become
 * fillable paths, line strings become stroke-only paths and points become marker overlays. Paint
 * colours, opacities and stroke width come from the geometry. The buckets of the latest draw are
 * kept in layers, so hitTest only finds hits after draw has run, and only in that frame's pixel
 * positions.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.Log
import android.view.MotionEvent
import de.talnolor.data.GeoPoint
import de.talnolor.data.MapGeometry
import de.talnolor.haconmap.api.geojson.Feature
import de.talnolor.haconmap.api.geojson.FeatureCollection
import de.talnolor.haconmap.api.geojson.GeoJson
import de.talnolor.haconmap.api.geojson.GeometryCollection
import de.talnolor.haconmap.api.geojson.LineString
import de.talnolor.haconmap.api.geojson.MultiLineString
import de.talnolor.haconmap.api.geojson.MultiPoint
import de.talnolor.haconmap.api.geojson.MultiPolygon
import de.talnolor.haconmap.api.geojson.Polygon
import de.talnolor.haconmap.api.geojson.Point as GeoJsonPoint
import de.talnolor.haconmap.view.MapView
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.LocationResourceProvider

class GeometryOverlay(private val geometry: MapGeometry) : MapOverlay() {

    /**
     * A parse failure is logged and replaced by an empty FeatureCollection, so a bad payload draws
     * nothing instead of failing construction.
     */
    private val geoJson: GeoJson = try {
        JsonFormats.json.parse(GeoJson.serializer(), geometry.geoJson.toString())
    } catch (ex: SerialFormatException) {
        Log.e("GeoJson", "invalid geojson", ex)
        FeatureCollection(listOf())
    }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        // Opacity applies only when a fill colour exists. Without a fill colour the colour is 0,
        // which equals Color.TRANSPARENT and makes draw skip the fill pass.
        color = geometry.fillColor?.let {
            geometry.fillOpacity?.let { opacity ->
                GraphicUtils.rgbSetAlpha(it, opacity)
            } ?: it
        } ?: 0
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        // Without a stroke width or colour on the geometry, strokes are 10 px wide and black; an
        // opacity is applied only to a given colour.
        strokeWidth = geometry.strokeWidth?.toFloat() ?: 10f
        color = geometry.strokeColor?.let {
            geometry.strokeOpacity?.let { opacity ->
                GraphicUtils.rgbSetAlpha(it, opacity)
            } ?: it
        } ?: Color.BLACK
    }

    /**
     * Reusable output point handed to every toPixels call; each projected x and y is copied into
     * the path before the next projection.
     */
    private val scratchPoint = Point()

    /**
     * Buckets from the most recent draw; null until the first draw, in which case hitTest reports
     * no hit.
     */
    private var layers: GeometryBuckets? = null

    override fun draw(canvas: Canvas, mapView: MapView) {
        // Buckets are rebuilt every frame because the paths hold screen pixels from the current
        // projection.
        val d = GeometryBuckets()
        mapView.projection.run {
            collectGeometry(mapView.context, d, geoJson)
        }

        // Fills go first so the stroke pass below outlines polygons on top of them; icons are
        // drawn last, above all paths.
        if (fillPaint.color != Color.TRANSPARENT) {
            d.fillablePaths.forEach {
                canvas.drawPath(it, fillPaint)
            }
        }
        // Polygon outlines are stroked even when the fill pass is skipped.
        d.fillablePaths.forEach {
            canvas.drawPath(it, strokePaint)
        }
        d.strokeOnlyPaths.forEach {
            canvas.drawPath(it, strokePaint)
        }

        d.icons.forEach {
            it.draw(canvas, mapView)
        }

        layers = d
    }

    /**
     * Recursive dispatch on a parsed GeoJSON node; the projection receiver turns coordinates into
     * pixels, and node types not listed here are ignored.
     */
    private fun MapView.Projection.collectGeometry(context: Context, d: GeometryBuckets, g: Any) {
        when (g) {
            is Feature -> g.geometry?.let {
                collectGeometry(context, d, it)
            }

            is FeatureCollection -> g.features.forEach {
                // Only each feature's geometry is walked; features without a geometry are skipped.
                it.geometry?.let {
                    collectGeometry(context, d, it)
                }
            }

            is Polygon -> d.addPolygonPath(this, g.coordinates)
            is MultiPolygon -> g.coordinates.forEach { d.addPolygonPath(this, it) }
            is GeometryCollection -> g.geometries.forEach {
                collectGeometry(context, d, it)
            }

            is LineString -> if (g.coordinates.size >= 2) Path().let {
                addLinePath(it, g.coordinates)
                d.strokeOnlyPaths.add(it)
            }

            is MultiLineString -> {
                // All lines of a MultiLineString share one path, one subpath each; lines under two
                // positions are skipped, and the path is added even if none remain.
                val path = Path()
                g.coordinates.forEach { line ->
                    if (line.size < 2) {
                        return@forEach
                    }
                    addLinePath(path, line)
                }
                d.strokeOnlyPaths.add(path)
            }

            is GeoJsonPoint -> d.icons.add(createMarker(context, g.coordinates))
            is MultiPoint -> d.icons.addAll(g.coordinates.map {
                createMarker(context, it)
            })

            else -> return
        }
    }

    /**
     * Precondition: coordinates is non-empty. The path starts at the first point and joins the
     * rest with straight segments, left open.
     */
    private fun MapView.Projection.addLinePath(path: Path, coordinates: List<GeoPoint>) {
        val first = toPixels(coordinates[0], scratchPoint)
        path.moveTo(first.x.toFloat(), first.y.toFloat())
        for (i in 1 until coordinates.size) {
            val point = toPixels(coordinates[i], scratchPoint)
            path.lineTo(point.x.toFloat(), point.y.toFloat())
        }
    }

    /**
     * The marker shows the geometry's title and, when iconResName is set, the bitmap resolved from
     * it; otherwise the bitmap is null.
     */
    private fun createMarker(context: Context, geoPoint: GeoPoint): MarkerOverlay {
        return MarkerOverlay(
            context,
            geoPoint,
            geometry.title,
            geometry.iconResName?.let {
                LocationResourceProvider(context, it).getMapBitmap()
            }
        )
    }

    /**
     * Every ring of one polygon goes into a single path as a closed subpath, and EVEN_ODD turns
     * inner rings into holes. Rings under four positions are skipped, since a closed triangle
     * needs four with the first equal to the last. Example: a five-position outer square and a
     * four-position inner triangle give a square with a triangular hole.
     */
    private fun GeometryBuckets.addPolygonPath(projection: MapView.Projection, coordinates: List<List<GeoPoint>>) {
        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        coordinates.forEach { coordinate ->
            if (coordinate.size < 4) {
                return@forEach
            }
            projection.addLinePath(path, coordinate)
            path.close()
        }
        fillablePaths.add(path)
    }

    /**
     * Icons are tested first, then every path; touch coordinates are truncated to whole pixels.
     */
    override fun hitTest(event: MotionEvent?, view: MapView?): Boolean {
        val layers = layers ?: return false
        val temp = Region()
        val temp2 = RectF()
        if (event == null) {
            return false
        }
        layers.icons.any {
            it.hitTest(event, view)
        }.let {
            if (it) return true
        }

        (layers.strokeOnlyPaths + layers.fillablePaths).any {
            // The region is the path's area clipped to its bounds rounded out to whole pixels, so
            // the test uses the enclosed shape, not the drawn stroke width.
            it.computeBounds(temp2, true)
            temp.setPath(
                it,
                Region(Rect().also { rect -> temp2.roundOut(rect) })
            )
            temp.contains(event.x.toInt(), event.y.toInt())
        }.let {
            if (it) return true
        }

        return false
    }

    /**
     * Per-draw sort of projected output: line strings, polygons with one path per Polygon, and
     * point markers.
     */
    private class GeometryBuckets {
        val strokeOnlyPaths: MutableList<Path> = mutableListOf()
        val fillablePaths: MutableList<Path> = mutableListOf()
        val icons: MutableList<MarkerOverlay> = mutableListOf()
    }
}
