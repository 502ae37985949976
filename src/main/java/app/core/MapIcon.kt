package app.core

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * A bitmap to display in the map as icon or marker and
 * an anchor point to indicate where on the icon the location pointer is.
 *
 * @param bitmap the bitmap that should be drawn on the map.
 * @param anchor an anchor to indicate where the location should point to.
 */
internal class MapIcon(
    val bitmap: Bitmap,
    val anchor: PointF
)
