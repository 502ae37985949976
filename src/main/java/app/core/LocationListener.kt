package app.core

import de.talnolor.data.Location

/**
 * Receives the location a resolver found, or null when none could be found. The callers know the one step under
 * two names: an implementation gives one of them, and each hands on to the other.
 */
interface LocationListener {
    fun onLocationReceived(location: Location?, requestId: Int): Unit = onLocationResult(location, requestId)

    fun onLocationResult(location: Location?, requestId: Int): Unit = onLocationReceived(location, requestId)
}
