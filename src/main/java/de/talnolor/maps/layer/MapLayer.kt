package de.talnolor.maps.layer

import android.content.Context
import app.core.UrlParamBuilder
import de.talnolor.maps.pojo.BaseHaitiLayer
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp

/**
 * A tile layer shown over the map. Its tile URL comes from the layer's template, where {x}, {y}
 * and {z} are the tile and {bbox} its area (west,south,east,north in degrees); a retina template
 * is used on high density screens.
 */
open class MapLayer(val context: Context, val layer: BaseHaitiLayer) {
    var zIndex = 0f
    var isVisible = true
    private var layerIds: Set<String> = emptySet()

    val id: String get() = layer.id

    fun setLayerIds(ids: Set<String>) {
        layerIds = ids
    }

    fun getLayerIds(): Set<String> = layerIds

    /** The layer's own tile source (e.g. the traffic layer's [app.core.TrafficTileProvider]), used in place of the template when set. */
    var tileUrlProvider: de.talnolor.maps.TileUrlProvider? = null

    /** The URL of a tile, or null when the layer has no template. */
    open fun getTileUrl(x: Int, y: Int, zoom: Int): String? {
        tileUrlProvider?.let { return it.getTileUrl(zoom, x, y)?.toString() }
        val retina = context.resources.displayMetrics.density >= 2f && !layer.retinaUrl.isNullOrEmpty()
        val template = (if (retina) layer.retinaUrl else layer.url)?.takeIf { it.isNotEmpty() } ?: return null
        val n = (1 shl zoom).toDouble()
        fun lat(row: Int) = Math.toDegrees(atan(kotlin.math.sinh(PI * (1 - 2 * row / n))))
        val bbox = "${x / n * 360 - 180},${lat(y + 1)},${(x + 1) / n * 360 - 180},${lat(y)}"
        return UrlParamBuilder.build(context, template)
            .replace("{x}", x.toString()).replace("{y}", y.toString()).replace("{z}", zoom.toString())
            .replace("{bbox}", bbox).replace("{layers}", layerIds.joinToString(","))
    }
}
