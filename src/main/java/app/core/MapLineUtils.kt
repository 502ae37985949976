/*
 * Turns GIS route segments into drawable map lines and derives map padding from marker sizes.
 * createMapLines first merges connecting, equally styled segments, then maps each merged segment
 * to a MapLine whose colours depend on highlighting.
 */
package app.core

import android.content.Context
import android.graphics.Color
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.GeoPoint
import de.talnolor.data.GisData
import de.talnolor.data.GisRouteSegment
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.data.StyledLine
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.ShapeStyle
import de.talnolor.utils.ProductResourceProvider
import kotlinx.coroutines.runBlocking
import kotlin.math.roundToInt

object MapLineUtils {
    fun createMapLines(
        data: GisData, style: LineStyle, highlighted: Boolean,
        resourceProvider: () -> ProductResourceProvider
    ): ArrayList<MapLine>? {
        // An empty segment list yields null rather than an empty list.
        data.segments.takeIf { it.isNotEmpty() }?.let { segments ->
            val rsc = resourceProvider()
            var lastPoint: GeoPoint? = null
            var allMap = ArrayList<GeoPoint>()
            val resultLines = ArrayList<GisRouteSegment>()
            var lastStyle: StyledLine? = null
            // Consecutive segments that connect and share a style are merged into one segment
            segments.forEach { currentSegment ->
                val currentMapList = ArrayList<GisRouteSegment>()
                // A gap or a style change closes the gathered points into a segment with the
                // previous style. For example, A→B then B→C with the same style become one segment
                // A,B,B,C, where the shared point appears twice.
                if (lastPoint != currentSegment.gisRoute.firstOrNull() || lastStyle != currentSegment.style) {
                    if (allMap.isNotEmpty()) currentMapList.add(GisRouteSegment(allMap, lastStyle))
                    allMap = ArrayList<GeoPoint>()
                }
                allMap.addAll(currentSegment.gisRoute)
                lastPoint = currentSegment.gisRoute.lastOrNull()
                lastStyle = currentSegment.style
                // The last segment flushes the buffer with its own style, which is also the style
                // of the buffered points.
                if (segments.lastOrNull() === currentSegment) {
                    currentMapList.add(GisRouteSegment(allMap, currentSegment.style))
                }
                resultLines.addAll(currentMapList)
            }
            return resultLines.mapTo(ArrayList(resultLines.size)) { segment ->
                val mapLineStyle: StyledLine =
                    segment.style ?: rsc.makeStyledLineFromStyledIcon(style).copy()
                MapLine(
                    segment.gisRoute,
                    if (highlighted) Color.TRANSPARENT else mapLineStyle.borderColor,
                    if (highlighted) {
                        val backgroundColor = mapLineStyle.backgroundColor
                        // Highlighted lines get no border, and their background colour is drawn at
                        // alpha 128, because 50 * 255 / 100 = 127.5 rounds up.
                        Color.argb(
                            (50 * 255f / 100).roundToInt().coerceAtMost(255),
                            Color.red(backgroundColor),
                            Color.green(backgroundColor),
                            Color.blue(backgroundColor)
                        )
                    } else mapLineStyle.backgroundColor
                ).apply {
                    highlight = highlighted
                    // Only DOTTED gives a dotted stroke; every other line type is drawn solid.
                    this.style = ShapeStyle.DOTTED_STROKED.takeIf { mapLineStyle.lineType == LineStyle.DOTTED }
                        ?: ShapeStyle.SOLID_STROKED
                    zIndex = mapLineStyle.zIndex
                }
            }
        }
        return null
    }

    /**
     * Blocks the calling thread. Only the first section gets a start marker and only the last gets
     * a destination marker, so a single-section connection counts both.
     */
    fun getRecommendedPaddingForSection(
        context: Context,
        connection: Connection,
        conSection: ConSection
    ): Int? = runBlocking {
        val sizes = listOfNotNull(
            conSection.takeIf { it == connection.sections.firstOrNull() }?.let {
                MarkerStyles.createBitmap(
                    context, LocationParamsType.START,
                    ProductResourceProvider(context, it), true
                )
            }?.height,
            conSection.takeIf { it == connection.sections.lastOrNull() }?.let {
                MarkerStyles.createBitmap(
                    context, LocationParamsType.DESTINATION,
                    ProductResourceProvider(context, it), true
                )
            }?.height
        )
        // Returns half the taller marker height, or null for a middle section; heights 40 and 60
        // give 30.
        sizes.maxOrNull()?.let { it / 2 }
    }
}
