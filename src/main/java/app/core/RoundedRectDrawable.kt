/*
 * Draws a pill-shaped background, with straight top and bottom edges capped by half-circle ends,
 * and widens the side insets to make room for the caps.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path

class RoundedRectDrawable(context: Context) : BackgroundShapeDrawable(context) {

    override fun drawRoundedBackground(canvas: Canvas) {
        // The caps have a radius of half the height: for a 100 by 20 rect the top edge runs from x
        // 10 to 90, and the right cap's square spans x 80 to 100.
        val r = rect
        val h: Float = r.bottom - r.top
        val half = h / 2f
        val p = Path().apply {
            moveTo(r.left + half, r.top)
            lineTo(r.right - half, r.top)
            // The rect's left edge is moved to form a height-wide square for the arc, then
            // restored.
            with(r) {
                val oldLeft = left
                left = right - (half * 2f)
                arcTo(r, 270f, 180f, false)
                left = oldLeft
            }
            lineTo(r.right - half, r.bottom)
            with(r) {
                right = left + (half * 2f)
                arcTo(r, 90f, 180f, false)
            }
        }
        canvas.drawPath(p, paint)
    }

    override fun setBounds(boundWidth: Int, boundHeight: Int) {
        this.boundWidth = boundWidth
        this.boundHeight = boundHeight

        // Side insets grow to at least a third of the intrinsic height, for example 10 for a
        // height of 30; larger insets are kept.
        insets.left = Math.max(insets.left, intrinsicHeight / 3)
        insets.right = Math.max(insets.right, intrinsicHeight / 3)
    }
}
