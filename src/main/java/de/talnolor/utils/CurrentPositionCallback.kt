/*
 * Receives the last known location, which may be null, from the location service and hands it to
 * runCurrentPosition, launched as a coroutine in the resolver activity's lifecycle scope.
 */
package de.talnolor.utils

import androidx.lifecycle.lifecycleScope
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import app.core.CoroutineLauncher

/**
 * Callback-object that propagates requested positioning to specified [resolver]
 * @see LocationService.LastLocationCallback
 */
class CurrentPositionCallback(private val resolver: CurrentPositionResolver) :
    LocationService.LastLocationCallback {
    override fun set(lastLocation: GeoPositioning?) {
        CoroutineLauncher.launch(
            resolver.activity.lifecycleScope,
            block = runCurrentPosition(resolver, lastLocation)
        )
    }
}
