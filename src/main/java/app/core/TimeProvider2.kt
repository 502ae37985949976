package app.core

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The current time for the mobileService client (server-corrected where the caller wants it). */
fun interface TimeProvider2 {
    /** Prepares the provider (e.g. starts a time sync); the device clock needs none. */
    fun initialize() {}

    fun now(): Instant

    /**
     * Emits this provider's time at once and then at each following multiple of the interval
     * since the epoch (a clock's next full second for one second), for as long as it is collected.
     */
    fun ticker(interval: Duration): Flow<Instant> = flow {
        val step = interval.toMillis()
        while (true) {
            val now = now()
            emit(now)
            delay(step - Math.floorMod(now.toEpochMilli(), step))
        }
    }
}
