/*
 * Forwards tracked events and screens to an external tracker as name-to-value maps, through the
 * one shared instance from getInstance. While externalTracker is null, entries are dropped, and
 * session and identity calls do nothing.
 */
package de.talnolor.tracking

import de.talnolor.tracking.data.TrackingEntry

/**
 * Hands tracked entries on to the external tracker, while one is set.
 */
class ExternalUsageTracker : UsageTracker {
    @JvmField
    var externalTracker: ExternalTracker? = null

    override fun startSession(entry: TrackingEntry?) {}

    override fun endSession() {}

    /**
     * Synchronized on the shared instance, so events and screens reach the external tracker one at
     * a time.
     */
    @Synchronized
    override fun trackEvent(entry: TrackingEntry?) {
        entry ?: return
        // associate keeps the last value for a repeated name, e.g. a=1 then a=2 gives a=2.
        externalTracker?.trackEvent(entry.name, entry.params.associate { it.name to it.value })
    }

    @Synchronized
    override fun trackScreen(entry: TrackingEntry?) {
        entry ?: return
        externalTracker?.trackScreen(entry.name, entry.params.associate { it.name to it.value })
    }

    override fun updateIdentity() {}

    companion object {
        private val instance = ExternalUsageTracker()

        @JvmStatic
        fun getInstance(): ExternalUsageTracker = instance
    }
}
