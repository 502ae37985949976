/*
 * Draws an image scaled to the canvas height and slides it horizontally by an offset that an
 * AccelerometerModel streams while the lifecycle is at least STARTED. Each draw pass recomputes
 * the model's maxOffset from the current size, clamps the model offset into [0, maxOffset] and
 * draws translated by it.
 */
package app.core

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Composable
fun AccelerometerImageComposable(
    imageData: ImageData,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val painter = imageData.asPainter()
    // Without an intrinsic size there is no aspect ratio to scale by, so an empty Spacer takes the
    // space.
    if(painter.intrinsicSize == Size.Unspecified) {
        Spacer(modifier
        )
    } else {
        val offsetXState = remember { mutableStateOf(0f) }
        val lifecycleOwner = LocalLifecycleOwner.current
        val model = remember { AccelerometerModel(context) }
        LaunchedEffect(Unit) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.offsetUpdates()
                    .collect {
                        offsetXState.value = it
                    }
            }
        }
        Canvas(modifier) {
            // Keeps the aspect ratio at full canvas height, e.g. a 200x100 image on a 300-high
            // canvas becomes 600 wide.
            val imgWidth = painter.intrinsicSize.run { width / height * size.height }
            val denominator = size.width - imgWidth
            // An image wider than the canvas gives a negative gap, clamped to 0.
            model.maxOffset = if(denominator < 0) {
                0f
            } else {
                denominator
            }
            model.offset = RangeUtils.clamp(model.offset, 0f, model.maxOffset)
            offsetXState.value = model.offset
            val offsetX = offsetXState.value
            translate(offsetX, 0f) {
                with(painter) { draw(size = Size(imgWidth, size.height)) }
            }
        }
    }
}
