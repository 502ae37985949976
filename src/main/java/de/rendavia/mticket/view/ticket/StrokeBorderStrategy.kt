/*
 * Draws an outlined rectangle border from a color string and a stroke width given in dp.
 * setDimension must run before drawBorder, which otherwise only logs a warning and draws nothing.
 */
package de.rendavia.mticket.view.ticket

import android.graphics.Canvas
import android.graphics.Paint
import de.rendavia.mticket.common.GraphicUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.helper.EosViewUtils

class StrokeBorderStrategy(
        val color: String,
        val width: Int) : IBorderStrategy {
    private var dimensions: Pair<Float, Float>? = null
    private val paint: Paint = Paint()
    override fun drawBorder(canvas: Canvas) {
        // apply returns the non-null dimensions, so the elvis branch runs only while dimensions
        // are still null.
        dimensions?.apply {
            canvas.drawRect(0f, 0f, this.first, this.second, paint)
        } ?: LogCat.w(TAG, "Set dimensions before calling draw Border. In View class use the method onSizeChanged()")
    }

    override fun setDimension(width: Int, height: Int) {
        dimensions = Pair(width.toFloat(), height.toFloat())
    }

    private val TAG = "BorderStrategy"

    init {
        // Converts the dp width to pixels for the stroke, so the border looks the same on every
        // screen density.
        paint.strokeWidth = EosViewUtils.dpToPx(width).toFloat()
        paint.color = GraphicUtils.parseColor(color)
        paint.style = Paint.Style.STROKE
    }
}
