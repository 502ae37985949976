package de.talnolor.map.screen

import de.talnolor.data.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * A point the view model asks to be looked up: the request before it (kept in [previous]) is
 * cancelled, then the location at the point is requested, snapping to a nearby marker.
 */
class LocationRequestTask(
    private val screen: MapScreen,
    private val previous: Ref.ObjectRef<Any?>,
    private val geoPoint: GeoPoint?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val job = scope.coroutineContext[Job]
        (previous.element as? Job)?.takeIf { it != job }?.cancel()
        previous.element = job
        geoPoint?.let { screen.requestLocationAt(it, true) }
    }
}
