/*
 * Animates a header image in a straight line across its parent view. setAnimationAndDrawable
 * stores the linear parameters, and both overrides read them through params to get the duration
 * from the view's size and speed, and the translation from the direction.
 */
package de.rendavia.mticket.view.ticket

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParamsLinear

/**
 * An image that runs across the header in its direction ("right", "left", "down" or "up") at its
 * speed in dp per second; mode "reverse" runs it back and forth.
 */
class LinearAnimationView(context: Context) : AnimationView(context) {

    fun setAnimationAndDrawable(params: TicketHeaderAnimationParamsLinear, drawable: Drawable?) {
        ticketAnimationParams = params
        setDrawable(drawable)
    }

    /**
     * Casts on every read, so it fails unless ticketAnimationParams holds
     * TicketHeaderAnimationParamsLinear.
     */
    private val params get() = ticketAnimationParams as TicketHeaderAnimationParamsLinear

    override fun calculateAnimationDuration(): Long {
        val vertical = params.direction == "up" || params.direction == "down"
        val distanceDp = (if (vertical) height else width) / resources.displayMetrics.density
        // Distance in dp divided by speed in dp per second, in milliseconds: a 720 px width at
        // density 2 is 360 dp, and at speed 90 that gives 4000 ms. A speed below 1 counts as 1,
        // and the result is at least 1 ms.
        return (distanceDp * 1000f / params.speed.coerceAtLeast(1)).toLong().coerceAtLeast(1L)
    }

    override fun createAnimation(): Animation {
        val p = Animation.RELATIVE_TO_PARENT
        // Each offset of one parent size starts the image fully outside one side and ends it
        // outside the other. An unknown direction runs like "right".
        val animation = when (params.direction) {
            "left" -> TranslateAnimation(p, 1f, p, -1f, p, 0f, p, 0f)
            "down" -> TranslateAnimation(p, 0f, p, 0f, p, -1f, p, 1f)
            "up" -> TranslateAnimation(p, 0f, p, 0f, p, 1f, p, -1f)
            else -> TranslateAnimation(p, -1f, p, 1f, p, 0f, p, 0f)
        }
        animation.repeatMode = if (params.mode == "reverse") Animation.REVERSE else Animation.RESTART
        return animation
    }
}
