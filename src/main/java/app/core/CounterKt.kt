/*
 * Shows a countdown that refreshes itself. A coroutine reads the remaining milliseconds from the
 * time source, picks a step, fills that step's schema with days, hours, minutes and seconds, and
 * stores the text in remembered state that SimpleTextComposable draws. Each pass sleeps for the
 * delay the time source proposes, and the loop ends after the pass in which remaining goes
 * negative.
 */
package app.core

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

@Composable
fun CounterComposable(counter: CounterState, modifier: Modifier = Modifier) {
    val text = remember { mutableStateOf("") }
    // Keyed on the time source, so replacing it cancels this loop and starts a new one.
    LaunchedEffect(counter.timeSource) {
        do {
            val remaining = counter.timeSource.remainingMillis(SystemClock.elapsedRealtime())
            val delay = counter.timeSource.nextDelayMillis(remaining)
            // Negative remaining is clamped to 0 so the last pass shows zero; the loop condition
            // still sees the unclamped value and stops after that pass.
            val now = if (remaining < 0) 0L else remaining
            // Picks the last step in list order whose threshold has been reached; with thresholds
            // 0 s and 1 h in that order and 90 minutes left, the 1 h step wins.
            val step = counter.steps.lastOrNull { now >= it.threshold.inWholeMilliseconds }
            val remainingText = if (step != null) {
                var secondsLeft = counter.timeSource.toCount(now)
                // fill the step's schema placeholders (days, hours, minutes, seconds) from the remaining seconds
                step.schema.let { it ->
                    val formatTime = Calendar.getInstance(
                        Locale.getDefault()
                    )
                    formatTime.timeInMillis = secondsLeft

                    var schema = it
                    // Each unit found is taken out of secondsLeft, so later units only get the
                    // remainder: 90061 seconds with %d% %HH%:%mm%:%ss% gives 1 01:01:01. A unit
                    // missing from the schema rolls into the next smaller one.
                    if (schema.contains("%d%") || schema.contains("%dd%")) {
                        val days = TimeUnit.SECONDS.toDays(secondsLeft)
                        secondsLeft -= TimeUnit.DAYS.toSeconds(days)

                        // When both the plain and the padded form appear, only the plain one is
                        // replaced.
                        schema = if (schema.contains("%d%")) {
                            schema.replace("%d%", days.toString())
                        } else {
                            schema.replace("%dd%", padTwoDigits(days))
                        }
                    }
                    if (schema.contains("%H%") || schema.contains("%HH%")) {
                        val hours = TimeUnit.SECONDS.toHours(secondsLeft)
                        secondsLeft -= TimeUnit.HOURS.toSeconds(hours)

                        schema = if (schema.contains("%H%")) {
                            schema.replace("%H%", hours.toString())
                        } else {
                            schema.replace("%HH%", padTwoDigits(hours))
                        }
                    }
                    if (schema.contains("%m%") || schema.contains("%mm%")) {
                        val minutes = TimeUnit.SECONDS.toMinutes(secondsLeft)
                        secondsLeft -= TimeUnit.MINUTES.toSeconds(minutes)
                        schema = if (schema.contains("%m%")) {
                            schema.replace("%m%", minutes.toString())
                        } else {
                            schema.replace("%mm%", padTwoDigits(minutes))
                        }
                    }
                    if (schema.contains("%s%") || schema.contains("%ss%")) {
                        schema = if (schema.contains("%s%")) {
                            schema.replace("%s%", secondsLeft.toString())
                        } else {
                            schema.replace("%ss%", padTwoDigits(secondsLeft))
                        }
                    }

                    schema
                }
            } else now.toDuration(DurationUnit.MILLISECONDS).toString()
            text.value = remainingText
            delay(delay)
        } while (remaining >= 0)
    }
    SimpleTextComposable(text.value, counter.style, modifier)
}

/**
 * Adds a leading zero only up to 9, so 7 gives 07 while 12 stays 12.
 */
fun padTwoDigits(value: Long): String {
    return if (value <= 9) "0$value" else value.toString()
}
