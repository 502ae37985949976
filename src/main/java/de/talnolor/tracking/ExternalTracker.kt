package de.talnolor.tracking

import android.os.Parcelable

/**
 * A tracker handed in by the app that starts this one (intent extra "de.talnolor.tracking.tracker"):
 * receives the tracked events and screens by their output names.
 */
interface ExternalTracker : Parcelable {
    fun trackEvent(name: String, params: Map<String, String>)

    fun trackScreen(name: String, params: Map<String, String>)
}
