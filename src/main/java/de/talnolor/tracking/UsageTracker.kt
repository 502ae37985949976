package de.talnolor.tracking

import de.talnolor.tracking.data.TrackingEntry

/**
 * A tracking back end: receives the entries that the tracking definitions produce
 * (through UsageTrackerBridge).
 */
interface UsageTracker {
    fun startSession(entry: TrackingEntry?)

    fun endSession()

    fun trackEvent(entry: TrackingEntry?)

    fun trackScreen(entry: TrackingEntry?)

    fun updateIdentity()
}
