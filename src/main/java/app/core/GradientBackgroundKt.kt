package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

/** Fills the modifier's area with a header background; no background leaves it unchanged. */
fun Modifier.backgroundFromConfig(background: Background?): Modifier = when (background) {
    is ColorSlotContent -> this.background(background.color)
    is GradientUi -> this.background(brush = background.toBrush())
    else -> this
}

/** The gradient's colours blended evenly along its direction. */
fun GradientUi.toBrush(): Brush =
    if (direction == Gradient.Direction.HORIZONTAL) Brush.horizontalGradient(colors) else Brush.verticalGradient(colors)

/** A header row element filled with a gradient. */
@Composable
fun GradientBackground(element: GradientBackground, modifier: Modifier = Modifier) {
    Box(modifier.backgroundFromConfig(element))
}
