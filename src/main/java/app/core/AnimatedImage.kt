/*
 * Draws an image that moves without end, choosing a linear slide or a circular spin from the
 * element's animation kind. Each pass takes 4000 ms with linear easing and repeats in the given
 * RepeatMode, so Reverse swings back and Restart jumps to the start. Both read the animated value
 * only inside draw or graphics-layer lambdas, so each frame redraws or re-layers without
 * recomposing.
 */
package app.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer

@Composable
public fun AnimatedImage(element: SlotIconContent, modifier: Modifier = Modifier) {
    // Any other animation kind emits nothing, so the slot stays empty.
    when (element.animation) {
        Animation.Linear -> {
            LinearAnimatedImage(element.image, element.repeatMode, modifier)
        }

        Animation.Circular -> {
            CircularAnimatedImage(element.image, element.repeatMode, modifier)
        }

        else -> {}
    }
}

@Composable
public fun LinearAnimatedImage(image: ImageData, repeatMode: RepeatMode, modifier: Modifier = Modifier) {
    val painter = image.asPainter()
    // A painter without an intrinsic size gives no aspect ratio to scale by, so an empty Spacer
    // keeps the modifier's layout instead.
    if (painter.intrinsicSize == Size.Unspecified) {
        Spacer(modifier)
        return
    }

    val infiniteTransition = rememberInfiniteTransition()
    val state = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 4000, easing = LinearEasing),
            repeatMode = repeatMode
        )
    )

    // The image is scaled to the canvas height, keeping its aspect ratio, and slides from the left
    // edge to the right edge; e.g. a 200x100 painter on a 300x50 canvas gets r = 2, w = 100 and x
    // running from 0 to 200.
    Canvas(modifier, onDraw = {
        val r = painter.intrinsicSize.width / painter.intrinsicSize.height
        val w = r * size.height
        val enteredValue = state.value
        val x = enteredValue * (size.width - w)
        translate(x, 0f) {
            with(painter) {
                draw(size.copy(width = w))
            }
        }
    })
}

@Composable
public fun CircularAnimatedImage(image: ImageData, repeatMode: RepeatMode, modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition()
    val state = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 4000, easing = LinearEasing),
            repeatMode = repeatMode
        )
    )

    val painter = image.asPainter()
    Image(
        painter = painter, null, modifier = modifier
            .graphicsLayer {
                rotationZ = state.value
            })
}
