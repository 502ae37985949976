package com.siemens.sdk.flow.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon control of the TRM screens, whose art is a plain placeholder: its image (24 dp) with its
 * word, the content description, beside it, so that the control shows what it does.
 */
class LabelledIconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val density = resources.displayMetrics.density
    private val iconSize = (24 * density).toInt()
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(33, 33, 33)
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    private val word get() = contentDescription?.toString().orEmpty()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + iconSize + (if (word.isEmpty()) 0f else gap + paint.measureText(word)).toInt() + paddingRight
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(paddingTop + iconSize + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val top = (height - iconSize) / 2
        drawable?.let {
            it.setBounds(paddingLeft, top, paddingLeft + iconSize, top + iconSize)
            it.draw(canvas)
        }
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(word, paddingLeft + iconSize + gap, baseline, paint)
    }
}
