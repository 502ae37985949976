/*
 * Keeps the map layer while the owner's lifecycle is at least CREATED, then removes it once
 * destroyed; cancelling the calling coroutine earlier skips the removal.
 */
package app.core

import de.talnolor.maps.layer.MapLayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation
import de.talnolor.map.viewmodel.MapViewModel

suspend fun EventsOverviewMapEffect(owner: LifecycleOwner, model: MapViewModel, layer: MapLayer) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        awaitCancellation()
    }
    model.removeFromMap(layer)
}
