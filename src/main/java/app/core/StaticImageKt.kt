package app.core

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Draws a still image, scaled to fit its slot with its aspect ratio kept. */
@Composable
fun StaticImageComposable(image: ImageData, modifier: Modifier = Modifier) {
    Image(painter = image.asPainter(), contentDescription = null, modifier = modifier)
}
