package app.core

import de.talnolor.data.Location

/** Receives the location a resolver found, or null when none could be found. */
fun interface LocationListener {
    fun onLocationReceived(location: Location?, requestId: Int)
}
