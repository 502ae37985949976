package de.talnolor.ui.view.perl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import de.talnolor.data.TalnolorDataTypes.LineStyle

/**
 * Draws one [PerlLayer]: the line above and below the stop and the stop marker, at the layer's
 * progress (in per cent of [PerlLayer.maxProgress]) of the view's height.
 */
class PerlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class StopMarkerType { NONE, STOP, GAP }

    var layer: PerlLayer? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Shows [layer] and draws again whenever a value that it draws changes, while [owner] is started. */
    fun bind(layer: PerlLayer, owner: LifecycleOwner) {
        this.layer = layer
        layer.progress.observe(owner) { invalidate() }
        layer.maxProgress.observe(owner) { invalidate() }
        layer.upperLineStyle.observe(owner) { invalidate() }
        layer.lowerLineStyle.observe(owner) { invalidate() }
        layer.markerStyle.observe(owner) { invalidate() }
        layer.lineWidth.observe(owner) { invalidate() }
        layer.defaultColor.observe(owner) { invalidate() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = layer ?: return
        val max = (layer.maxProgress.value ?: 100).coerceAtLeast(1)
        val y = height * (layer.progress.value ?: 0) / max.toFloat()
        val x = width / 2f
        paint.color = layer.defaultColor.value ?: 0
        paint.strokeWidth = (layer.lineWidth.value ?: 0).coerceAtLeast(1).toFloat()
        if (layer.upperLineStyle.value != LineStyle.NONE) canvas.drawLine(x, 0f, x, y, paint)
        if (layer.lowerLineStyle.value != LineStyle.NONE) canvas.drawLine(x, y, x, height.toFloat(), paint)
        if (layer.markerStyle.value == StopMarkerType.STOP) canvas.drawCircle(x, y, paint.strokeWidth * 2, paint)
    }
}
