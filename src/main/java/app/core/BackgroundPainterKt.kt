/*
 * Turns background and image descriptions into Compose drawing. A modifier extension adds a solid
 * color or a gradient brush background, and a composable maps image data to a painter, falling
 * back to a transparent color painter.
 */
package app.core

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Applies a background [Background] to a [Modifier].
 */
fun Modifier.applyBackground(background: Background?): Modifier = when(background) {
    is ColorSlotContent -> this.background(background.color)
    is GradientBackground -> this.background(brush = background.toBrush())
    // A null background returns the modifier chain unchanged.
    null -> this
}

/** Creates and remembers a [Painter] to draw the specified data. */
@Composable
fun ImageData.asPainter(): Painter = when (this) {
    is ImageData.ByteArrayImageData -> remember(this) {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        // If decoding yields no bitmap, a transparent painter is drawn instead; because the result
        // is remembered with this data as its key, decoding runs again only when the data changes.
        bitmap?.let { BitmapPainter(it.asImageBitmap()) } ?: ColorPainter(Color.Transparent)
    }

    is ImageData.RestImageData -> ColorPainter(Color.Transparent)
}
