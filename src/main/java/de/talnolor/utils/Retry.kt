package de.talnolor.utils

import kotlinx.coroutines.delay
import kotlin.time.Duration

/** Runs [block] until it returns true, at most [times] times, waiting [pause] between tries. */
suspend fun doTillItsTrue(times: Int, pause: Duration, block: suspend () -> Boolean) {
    repeat(times) { attempt ->
        if (block()) return
        if (attempt < times - 1) delay(pause)
    }
}
