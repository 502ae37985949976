package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

/** The gradient's colours blended evenly along its direction. */
fun GradientBackground.toBrush(): Brush =
    if (direction == Gradient.Direction.HORIZONTAL) Brush.horizontalGradient(colors) else Brush.verticalGradient(colors)

/** A header row element filled with a gradient. */
@Composable
fun GradientBackground(element: GradientBackground, modifier: Modifier = Modifier) {
    Box(modifier.applyBackground(element))
}
