package app.core

import de.talnolor.data.Location
import de.talnolor.utils.CurrentPositionResolver

/**
 * Hands a found location on, on the thread it runs on. Kind 1: the target is a
 * [CurrentPositionResolver], whose listener gets the location unless the resolver was cancelled.
 */
class LocationResultRunnable(private val kind: Int, private val target: Any, private val location: Location?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val resolver = target as CurrentPositionResolver
                if (!resolver.cancelled) {
                    resolver.callback.onLocationReceived(location, resolver.callbackId)
                }
            }
        }
    }
}
