package app.core

import kotlin.time.Duration

/** The effects of a header text: how its alpha animates and the border drawn around it. */
object TextEffects {
    sealed class Animation {
        /** The text stays fully opaque. */
        object Static : Animation()

        /** The text fades out and in again, each direction taking the duration. */
        data class Pulsing(val duration: Duration) : Animation()
    }

    sealed class Border {
        object None : Border()

        /** A line of the thickness (dp) in the colour (0xAARRGGBB) around the text. */
        data class Line(val thickness: Int, val color: Long) : Border()
    }
}
