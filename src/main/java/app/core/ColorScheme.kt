package app.core

import androidx.annotation.ColorInt

/**
 * Background and foreground color pair, with a border colour and a drawing order.
 */
interface ColorScheme {

    /**
     * The colours are packed ARGB color ints, not resource ids.
     */
    @get:ColorInt
    val foregroundColor: Int

    @get:ColorInt
    val backgroundColor: Int

    @get:ColorInt
    val borderColor: Int

    val zIndex: Int
}
