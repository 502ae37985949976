package de.rendavia.mticket.view.ticket

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatTextView

/** A header text with the border its strategy draws over the view's bounds. */
class BorderedTextView(context: Context, private val borderStrategy: IBorderStrategy) : AppCompatTextView(context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        borderStrategy.drawBorder(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        borderStrategy.setDimension(w, h)
    }
}
