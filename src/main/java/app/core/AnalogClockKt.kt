/*
 * Draws an analog clock on a square canvas: a filled dial in the element's color, twelve tick
 * marks, hour, minute and second hands and a center hub, with all marks in black or white to
 * contrast with the dial. Hours, minutes and seconds live in three state values, seeded once from
 * the element's time provider in its zone and then updated by a one-second ticker that runs only
 * while the lifecycle is at least STARTED. Each change of those values redraws the canvas. Angles
 * are in degrees with 90 subtracted, so that 0 o'clock points up, because on the canvas 0 degrees
 * points right and y grows downward.
 */
package app.core

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.time.Duration
import java.time.Instant
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch

@Composable
fun AnalogClock(element: ClockElement, modifier: Modifier = Modifier) {
    // Light dial gets black hands, dark dial gets white hands
    val handColor = remember(element.color) {
        mutableStateOf(if (element.color.luminance() > 0.5f) Color.Black else Color.White)
    }

    // Read on every recomposition, but only the first read seeds the unkeyed remember blocks
    // below; later updates come from the ticker.
    val (initialseconds, initialmin, inithour) = element.timeProvider.now().atZone(element.zone).toLocalTime().let { dt ->
        Triple(dt.second, dt.minute, dt.hour)
    }

    var seconds by remember {
        mutableStateOf(initialseconds)
    }
    var minutes by remember {
        mutableStateOf(initialmin)
    }
    var hours by remember {
        mutableStateOf(inithour)
    }

    // Turns an instant into local time in the element's zone and writes only the parts that differ
    // from the current state.
    fun setValues(dt: Instant) {
        val(nSeconds, nMinutes, nHours) = dt.atZone(element.zone).toLocalTime().let { dt ->
            Triple(dt.second, dt.minute, dt.hour)
        }
        if (seconds != nSeconds) seconds = nSeconds
        if (minutes != nMinutes) minutes = nMinutes
        if (hours != nHours) hours = nHours
    }

    val owner = LocalLifecycleOwner.current
    // Keyed on Unit, so the collector starts once when the clock enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        launch {
            // The block is cancelled when the lifecycle drops below STARTED and run again, with a
            // fresh ticker, when it returns, so the clock does not tick in the background.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If collection falls behind, conflate keeps only the latest instant and drops the
                // ticks in between.
                element.timeProvider.ticker(Duration.ofSeconds(1)).conflate().collect { v ->
                    setValues(v)
                }
            }
        }
    }

    // Each hour is 30 degrees, plus the fraction of the hour that has passed: 3:30 gives 90 + 15 -
    // 90 = 15 degrees. A 24-hour value such as 15 gives 450, which cos and sin place at the same
    // point as 90.
    val hourRotation by remember {
        derivedStateOf {
            (hours * 30.0) + (minutes / 60.0) * 30.0 - 90.0
        }
    }

    // The radius is 0.45 of the width, which leaves a margin inside the square.
    Canvas(modifier = modifier.aspectRatio(1f, true)) {
        val radius = size.width * 0.45f

        drawCircle(
            color = element.color, radius = radius, center = center
        )

        for (i in 1..12) {
            // Tick 3 lands at 0 degrees, pointing right, and tick 12 at 270 degrees, which points
            // up because y grows downward.
            val angle = Math.toRadians(i * 30.0 - 90.0)
            val startRad = radius * 0.75f
            // Ticks run from 0.75 to 0.9 of the radius.
            val endRad = radius - radius * 0.2f / 2

            drawLine(
                color = handColor.value,
                start = Offset(
                    x = center.x + startRad * cos(angle).toFloat(),
                    y = center.y + startRad * sin(angle).toFloat()
                ),
                end = Offset(
                    x = center.x + endRad * cos(angle).toFloat(),
                    y = center.y + endRad * sin(angle).toFloat()
                ),
                strokeWidth = radius * 0.05f
            )
        }

        drawLine(
            color = handColor.value,
            start = center,
            end = Offset(
                x = center.x + radius * 0.5f * cos(Math.toRadians(hourRotation)).toFloat(),
                y = center.y + radius * 0.5f * sin(Math.toRadians(hourRotation)).toFloat()
            ),
            strokeWidth = radius * 0.06f,
            cap = StrokeCap.Round
        )

        // Each minute is 6 degrees, plus the seconds fraction: 10:15:30 gives 90 + 3 - 90 = 3
        // degrees, just past the 3 o'clock position.
        val minuteRotation = (minutes * 6.0) + (seconds / 60.0) * 6.0 - 90.0

        drawLine(
            color = handColor.value,
            start = center,
            end = Offset(
                x = center.x + radius * 0.7f * cos(Math.toRadians(minuteRotation)).toFloat(),
                y = center.y + radius * 0.7f * sin(Math.toRadians(minuteRotation)).toFloat()
            ),
            strokeWidth = radius * 0.035f,
            cap = StrokeCap.Round
        )

        // Seconds are whole numbers, so this hand jumps 6 degrees per tick.
        val secondRotation = (seconds * 6.0) - 90.0

        drawLine(
            color = handColor.value,
            start = center,
            end = Offset(
                x = center.x + radius * 0.9f * cos(Math.toRadians(secondRotation)).toFloat(),
                y = center.y + radius * 0.9f * sin(Math.toRadians(secondRotation)).toFloat()
            ),
            strokeWidth = radius * 0.02f,
            cap = StrokeCap.Round
        )

        // The hub is drawn last so it covers the point where the hands meet.
        drawCircle(
            color = handColor.value, radius = radius * 0.06f, center = center
        )
    }
}
