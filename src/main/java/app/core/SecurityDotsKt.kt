/*
 * Draws a horizontal row of dots and highlights one at a time, moving the highlight on a timer.
 * The canvas is sized once per config, a coroutine tied to the config advances the highlighted
 * index, and each index change redraws the canvas.
 */
package app.core

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.delay

// Top-level Composable
@Composable
fun SecurityDotsComposable(cfg: SecurityDotsConfig, modifier: Modifier = Modifier) {
    // Every dot is laid out in a cell as wide as the larger of the two sizes, so the selected dot
    // never overflows its slot.
    val circleDiameter = maxOf(cfg.selectedDotSize, cfg.dotSize)
    // With 3 dots, 10dp spacing and sizes 6dp/8dp, this gives 28dp by 8dp.
    val canvasSize by remember(cfg) {
        mutableStateOf(
            DpSize(
                cfg.spacing * (cfg.dotCount - 1) + circleDiameter,
                circleDiameter
            )
        )
    }
    // Reverse mode starts on the last dot and walks backward.
    var selectedIndex by remember { mutableStateOf(if (cfg.reverse) cfg.dotCount - 1 else 0) }

    // Moves the highlighted dot one step per interval, wrapping around at the ends
    LaunchedEffect(cfg) {
        // The starting dot stays highlighted for a full interval before the first move; the effect
        // restarts when cfg changes.
        delay(cfg.interval)
        while (true) {
            // mod keeps the result non-negative, so stepping back from 0 with 3 dots gives 2;
            // dotCount must be positive or mod throws.
            selectedIndex = (selectedIndex + if (cfg.reverse) -1 else 1).mod(cfg.dotCount)
            delay(cfg.interval)
        }
    }

    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.requiredSize(canvasSize)) {
            for (i in 0 until cfg.dotCount) {
                val isSelected = i == selectedIndex
                // Centers sit at half the cell width plus i spacings, e.g. 4, 14 and 24dp for the
                // example above.
                drawCircle(
                    color = if (isSelected) cfg.selectedColor else cfg.color,
                    radius = (if (isSelected) cfg.selectedDotSize else cfg.dotSize).toPx() / 2f,
                    center = Offset(
                        circleDiameter.toPx() / 2f + cfg.spacing.toPx() * i,
                        size.center.y
                    )
                )
            }
        }
    }
}
