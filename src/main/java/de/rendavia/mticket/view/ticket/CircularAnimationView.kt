/*
 * Rotating header image; its parameters set how long one full turn lasts and its direction.
 */
package de.rendavia.mticket.view.ticket

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParamsCircular

/** An image that turns about its centre at its speed in degrees per second; switched turns it back. */
class CircularAnimationView(context: Context) : AnimationView(context) {

    fun setAnimationAndDrawable(params: TicketHeaderAnimationParamsCircular, drawable: Drawable?) {
        ticketAnimationParams = params
        setDrawable(drawable)
    }

    /**
     * One turn lasts 360000 ms divided by the speed, so 90° per second gives 4000 ms. Speeds below
     * 1 count as 1.
     */
    override fun calculateAnimationDuration(): Long =
        (360f * 1000f / ticketAnimationParams.speed.coerceAtLeast(1)).toLong()

    override fun createAnimation(): Animation {
        // A switched animation sweeps negative degrees, which turns it counterclockwise, about the
        // view's centre.
        val degrees = if (ticketAnimationParams.isSwitched) -360f else 360f
        return RotateAnimation(0f, degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    }
}
