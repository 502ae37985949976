package app.core

import java.time.Instant

/** The current time for the mobileService client (server-corrected where the caller wants it). */
fun interface TimeProvider2 {
    /** Prepares the provider (e.g. starts a time sync); the device clock needs none. */
    fun initialize() {}

    fun now(): Instant
}
