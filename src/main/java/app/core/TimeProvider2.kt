package app.core

import java.time.Instant

/** The current time for the mobileService client (server-corrected where the caller wants it). */
fun interface TimeProvider2 {
    fun now(): Instant
}
