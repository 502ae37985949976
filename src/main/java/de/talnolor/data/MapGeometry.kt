/*
 * Wraps a GeoJSON object as a styleable map item. The style is parsed once from the object's style
 * entry, with fallbackSrc passed along, and every style getter delegates to that parsed style.
 */
package de.talnolor.data

import app.core.GeoJsonStyle
import app.core.MapStyleable
import org.json.JSONObject

class MapGeometry(
    val id: String,
    val geoJson: JSONObject,
    val title: String? = null,
    val url: String? = null,
    fallbackSrc: String? = null,
) : MapStyleable {

    /**
     * optJSONObject gives null when the style entry is missing or is not an object.
     */
    private val style = GeoJsonStyle(geoJson.optJSONObject(STYLE), fallbackSrc)
    /**
     * Computed once from title, url, the JSON's string form and id, so later changes to geoJson do
     * not alter equality.
     */
    private val hash = "$title$url$geoJson$id".hashCode()

    override fun getStrokeWidth() = style.strokeWidth

    override fun getStrokeColor() = style.strokeColor

    override fun getStrokeOpacity() = style.strokeOpacity

    override fun getFillColor() = style.fillColor

    override fun getFillOpacity() = style.fillOpacity

    override fun getZIndex() = style.zIndex

    override fun getIconResName() = style.iconResName

    override fun equals(other: Any?) = other is MapGeometry && other.hash == hash

    override fun hashCode() = hash

    companion object {
        const val STYLE = "style"
    }
}
