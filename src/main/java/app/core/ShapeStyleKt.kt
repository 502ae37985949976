/*
 * Maps a ShapeStyle to stroke pattern items. Styles other than the two listed return null.
 */
package app.core

import de.talnolor.maps.ShapeStyle

internal fun ShapeStyle.createStrokeEffects(): ArrayList<StrokePatternItem>? = when (this) {
    // Dashes and gaps of 20 each.
    ShapeStyle.DASHED_STROKED -> arrayListOf(
        DashItem(20f),
        GapItem(20f),
    )
    // Dots separated by gaps of 10.
    ShapeStyle.DOTTED_STROKED -> arrayListOf(
        DotItem(),
        GapItem(10f),
    )
    else -> null
}
