/*
 * Describes a circle drawn around a geographic point with a fill colour, stroke width and style.
 * Equality and hashing cover every constructor field.
 */
package de.talnolor.maps

import de.talnolor.data.GeoPoint

data class MapCircle(
    val center: GeoPoint,
    val radius: Float,
    override val colorBg: Int,
    override var width: Float,
    override var style: ShapeStyle = ShapeStyle.DASHED_STROKED,
    override var zIndex: Int = 0,
    override var highlight: Boolean = false
) : MapShape {

    /**
     * Always 0 for circles. Only colorBg carries a colour.
     */
    override val colorFg: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MapCircle) return false

        return other.center == center &&
                other.colorBg == colorBg &&
                other.radius.compareTo(radius) == 0 &&
                other.width.compareTo(width) == 0 &&
                other.style == style &&
                other.zIndex == zIndex &&
                other.highlight == highlight
    }

    override fun hashCode(): Int {
        var result = center.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + colorBg
        result = 31 * result + width.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + zIndex
        // Adds 1 or 0 to the hash, following the usual 31-multiplier pattern.
        result = 31 * result + if (highlight) 1 else 0
        return result
    }

}
