package app.core

import kotlin.time.Duration

/** How a header text is drawn; colours are 0xAARRGGBB. */
data class TextStyle(
    val color: Long,
    val size: Int,
    val bold: Boolean,
    val italic: Boolean,
    val alignment: Alignment,
    val fading: Fading,
    val border: Border,
) {
    enum class Alignment { LEFT, CENTER, RIGHT }

    sealed class Fading {
        /** The text fades out and in again, once per duration. */
        data class Enabled(val duration: Duration) : Fading()

        object Disabled : Fading()
    }

    sealed class Border {
        data class Visible(val width: Int, val color: Long) : Border()

        object None : Border()
    }
}
