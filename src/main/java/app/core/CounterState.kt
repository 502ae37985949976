package app.core

import androidx.compose.foundation.layout.PaddingValues
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/**
 * A counter in a header slot: the time it counts (timeSource), the text schemata by the counted
 * time (steps, ascending by threshold; each is used from its threshold on) and the text style.
 */
data class CounterState(
    val steps: List<Step>,
    val timeSource: TimeBase,
    val style: TextProperties,
    override val rowWeight: Int,
    override val padding: PaddingValues,
) : ContentLambda {

    /** A text schema with placeholders (%d%, %HH%, %mm%, %ss%, ...) shown from threshold on. */
    data class Step(val schema: String, val threshold: Duration)

    /** What the counter counts, on the elapsed-realtime timeline (SystemClock.elapsedRealtime). */
    sealed class TimeBase {
        /** The counted time (ms) at the elapsed-realtime instant; negative once it has run out. */
        abstract fun remainingMillis(elapsedRealtime: Long): Long

        /** The wait (ms) until the shown second changes. */
        abstract fun nextDelayMillis(remaining: Long): Long

        /** The whole seconds of the counted time. */
        fun toCount(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

        /** Counts up from the start (Long.MIN_VALUE: no start, the count stays at its largest). */
        data class FromStart(val startMillis: Long) : TimeBase() {
            override fun remainingMillis(elapsedRealtime: Long): Long =
                if (startMillis == Long.MIN_VALUE) Long.MAX_VALUE else elapsedRealtime - startMillis

            override fun nextDelayMillis(remaining: Long): Long = 1000L - Math.floorMod(remaining, 1000L)
        }

        /** Counts down to the end (Long.MAX_VALUE: no end, the count stays at its largest). */
        data class UntilEnd(val endMillis: Long) : TimeBase() {
            override fun remainingMillis(elapsedRealtime: Long): Long =
                if (endMillis == Long.MAX_VALUE) Long.MAX_VALUE else endMillis - elapsedRealtime

            override fun nextDelayMillis(remaining: Long): Long = Math.floorMod(remaining, 1000L) + 1L
        }
    }
}
