package app.core

import android.graphics.Color
import org.json.JSONObject


/**
 * The "style" object of a GeoJSON geometry (simplestyle keys: "stroke", "stroke-width",
 * "stroke-opacity", "fill", "fill-opacity", plus "zIndex" and "icon"); the icon falls back to
 * [fallbackSrc]. Missing keys give a 2 px grey line and no fill.
 */
class GeoJsonStyle(style: JSONObject?, fallbackSrc: String?) {
    private val json = style ?: JSONObject()

    private fun color(key: String, default: Int): Int =
        json.optString(key).takeIf { it.isNotEmpty() }?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: default

    val strokeWidth: Float = json.optDouble("stroke-width", 2.0).toFloat()
    val strokeColor: Int = color("stroke", Color.GRAY)
    val strokeOpacity: Float = json.optDouble("stroke-opacity", 1.0).toFloat()
    val fillColor: Int = color("fill", Color.TRANSPARENT)
    val fillOpacity: Float = json.optDouble("fill-opacity", 0.0).toFloat()
    val zIndex: Float = json.optDouble("zIndex", 0.0).toFloat()
    val iconResName: String? = json.optString("icon").takeIf { it.isNotEmpty() } ?: fallbackSrc
}
