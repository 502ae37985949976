/*
 * Runs one of two deferred actions chosen by taskType, casting target and payload to the types
 * that action needs: 0 swaps the service-area overlay on a location flyout, and any other value
 * delivers a resolved position.
 */
package app.core

import de.talnolor.data.Location
import de.talnolor.utils.CurrentPositionResolver

class TaskRunnable5(
    private val taskType: Int,
    private val target: Any,
    private val payload: Any
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val flyout = target as LocationFlyout
                val query = payload as String
                val mapViewModel = flyout.mapViewModel
                // The previous overlay is detached and cleared before a new one is built, so only
                // one stays attached.
                flyout.pendingCleanup?.run {
                    detach(mapViewModel)
                    flyout.pendingCleanup = null
                }
                val overlay = MapScreenAvailability.createServiceAreaOverlay(
                    flyout.activity,
                    flyout.mapConfiguration.getName(),
                    query,
                    flyout.serviceAreaConfig.serviceAreaQuery
                )
                flyout.pendingCleanup = overlay
                overlay.attach(mapViewModel)
            }
            else -> CurrentPositionResolver.Companion.run {
                val resolver = target as CurrentPositionResolver
                val location = payload as Location

                // A cancelled resolver drops the location without calling back.
                if (!resolver.cancelled) {
                    resolver.callback.onPositionResolved(location, resolver.callbackId)
                }
            }
        }
    }


}
