/*
 * Restores a canvas to a saved count; both marker arguments are ignored.
 */
package app.core

import android.graphics.Canvas

object CanvasUtils {
    fun restoreCanvasState(
        markerStart: Int, canvas: Canvas, saveCount: Int, markerEnd: Int
    ) = canvas.restoreToCount(saveCount)
}
