package de.rendavia.mticket.view.ticket

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import de.rendavia.mticket.common.GraphicUtils
import de.rendavia.mticket.helper.EosViewUtils
import de.rendavia.mticket.model.ticket.TicketHeaderContentSecurityDots

/**
 * A row of dots, centred in the header row of the given height (dp), of which one at a time is
 * active (its colour and size); the active dot moves on at the content's speed (dots per second),
 * backwards when the direction is reversed.
 */
class SecurityDotsView(
    context: Context,
    private val dots: TicketHeaderContentSecurityDots,
    private val rowHeight: Int
) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = dots.count
        if (count <= 0) return
        val step = (SystemClock.uptimeMillis() * dots.speed / 1000f).toLong()
        val active = if (dots.isDirectionReversed) count - 1 - (step % count).toInt() else (step % count).toInt()
        val distance = EosViewUtils.dpToPx(dots.distance).toFloat()
        val centerY = (if (height > 0) height else EosViewUtils.dpToPx(rowHeight)) / 2f
        val rowWidth = distance * (count - 1)
        val startX = (width - rowWidth) / 2f
        for (i in 0 until count) {
            val isActive = i == active
            paint.color = GraphicUtils.parseColor(if (isActive) dots.colorActive else dots.colorDefault)
            val radius = EosViewUtils.dpToPx(if (isActive) dots.sizeActive else dots.sizeDefault) / 2f
            canvas.drawCircle(startX + i * distance, centerY, radius, paint)
        }
        postInvalidateDelayed(FRAME_MS)
    }

    private companion object {
        const val FRAME_MS = 40L
    }
}
