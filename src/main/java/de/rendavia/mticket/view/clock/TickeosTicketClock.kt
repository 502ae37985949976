/*
 * Draws an analog clock from the app's network time, not the device clock. Each draw reads that
 * time, strokes a circle and three hands with one shared paint, then schedules the next draw. Each
 * shape sets its own stroke width because the paint is shared.
 */
package de.rendavia.mticket.view.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import de.rendavia.mticket.di.product.MainComponentLocator
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * An analog clock in the given colour showing the network time (hour, minute and second hands); it
 * redraws every second.
 */
class TickeosTicketClock(context: Context, private val color: Int) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = this@TickeosTicketClock.color
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The face is 90% of half the smaller side, so a 200×100 view gives radius 45. A zero-size
        // view returns before the redraw is scheduled.
        val radius = min(width, height) / 2f * 0.9f
        if (radius <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        val time = Calendar.getInstance().apply {
            timeInMillis = MainComponentLocator.getMainComponent(context).networkTimeUtils.networkTime
        }
        paint.strokeWidth = radius * 0.06f
        canvas.drawCircle(cx, cy, radius, paint)
        val seconds = time.get(Calendar.SECOND)
        // The fractions make the hands sweep. At 3:30:00, minutes is 30 and hours is 3.5.
        // Calendar.HOUR runs 0–11.
        val minutes = time.get(Calendar.MINUTE) + seconds / 60f
        val hours = time.get(Calendar.HOUR) + minutes / 60f
        drawHand(canvas, cx, cy, hours / 12f, radius * 0.5f, radius * 0.08f)
        drawHand(canvas, cx, cy, minutes / 60f, radius * 0.75f, radius * 0.06f)
        drawHand(canvas, cx, cy, seconds / 60f, radius * 0.85f, radius * 0.02f)
        // Waits only the rest of the current second, so 250 ms past the second gives 750 ms.
        postInvalidateDelayed(1000L - time.get(Calendar.MILLISECOND))
    }

    private fun drawHand(canvas: Canvas, cx: Float, cy: Float, turn: Float, length: Float, strokeWidth: Float) {
        // turn is a fraction of a full circle. Subtracting 90° puts zero at 12 o'clock, and screen
        // y grows downward, so the hands run clockwise.
        val angle = Math.toRadians(turn * 360.0 - 90.0)
        paint.strokeWidth = strokeWidth
        canvas.drawLine(cx, cy, cx + (cos(angle) * length).toFloat(), cy + (sin(angle) * length).toFloat(), paint)
    }
}
