/*
 * Computes a pause length from the playback speed and the number of tracked journeys, then runs a
 * suspending delay against a caller-supplied continuation. It works as a hand-written suspend
 * function with the shape (Continuation<Unit>) -> Any?.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

// Waits longer at low playback speeds and when many journeys are tracked.
class DelayFunction(private val fpsToActualPlaybackSpeedRatio: FpsToActualPlaybackSpeedRatio) :
    (Continuation<Unit>) -> Any? {

    override fun invoke(continuation: Continuation<Unit>): Any? {
        // A null speed, or one of 12 or more, takes the 34 ms branch; lower speeds get at least
        // 1000 ms, so speed 5 gives (11 - 5) * 250 + 1000 = 2500 ms.
        val speed = fpsToActualPlaybackSpeedRatio.state.speed.value?.toInt()
        val targetFrameTime =
            if (speed != null && speed < 12) (11 - minOf(11, speed)) * 250 + 1000L
            else 34L

        val result = suspend {
            // The journey term n * (1.6 - 0.02n) gives 14 for 10 journeys and 32 for 40, and it
            // shrinks again past 40.
            delay(maxOf(targetFrameTime.toDouble(), fpsToActualPlaybackSpeedRatio.journeys.size * (1.6 - fpsToActualPlaybackSpeedRatio.journeys.size * 0.02f)).toLong())
        }.startCoroutineUninterceptedOrReturn(continuation)
        // COROUTINE_SUSPENDED is passed up so the caller waits for the continuation to resume; a
        // delay that finished synchronously returns Unit.
        return if (result !== COROUTINE_SUSPENDED) Unit else result
    }
}
