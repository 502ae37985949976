/*
 * Touch handling keeps the down position in fields shared across events, and posts a delayed long
 * click on the handler. Moving past the touch slop, lifting or cancelling removes that post. On
 * lift, a mostly horizontal move to the right runs the swipe callback and consumes the event.
 */
package app.core

import android.annotation.SuppressLint
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Touches on the toolbar: a swipe to the right runs [swipeCallback]; a press held for the
 * long-press time is a long click of the toolbar.
 */
class DrawerTouchListener(
    private val view: View,
    private val handler: Handler,
    private val swipeCallback: Runnable
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    /**
     * This is a single Runnable instance, so removeCallbacks finds exactly the one that was
     * posted.
     */
    private val longClick = Runnable { view.performLongClick() }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(v.context).scaledTouchSlop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                handler.postDelayed(longClick, ViewConfiguration.getLongPressTimeout().toLong())
            }
            // Movement beyond the slop on either axis cancels the pending long click.
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > slop || abs(event.y - downY) > slop) {
                handler.removeCallbacks(longClick)
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longClick)
                val dx = event.x - downX
                // With a slop of 16 px, dx must exceed 64. For dx 100 and dy 40 this is a swipe,
                // since 100 > 80; with dy 60 it is not, since 100 < 120.
                if (dx > slop * 4 && abs(dx) > abs(event.y - downY) * 2) {
                    swipeCallback.run()
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> handler.removeCallbacks(longClick)
        }
        // Returning false leaves the event to the view's own handling, such as clicks.
        return false
    }
}
