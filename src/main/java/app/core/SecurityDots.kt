package app.core

import kotlin.time.Duration

/**
 * A row of dots, one after the other active, running at the speed (one dot per speed), reversed
 * when directionReversed; colours are 0xAARRGGBB.
 */
data class SecurityDots(
    val count: Int,
    val colorDefault: Long,
    val colorActive: Long,
    val sizeDefault: Int,
    val sizeActive: Int,
    val distance: Int,
    val speed: Duration,
    val directionReversed: Boolean,
) : ContentElement
