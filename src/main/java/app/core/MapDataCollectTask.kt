package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.screen.MapScreen
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While the map is started, the view model's tile layers (quick selection and extra layers) are kept on the map. */
class MapDataCollectTask(private val lifecycle: Lifecycle, private val screen: MapScreen, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            screen.mapViewModel.haitiLayers.collect { screen.mapViewModel.updateLayers() }
        }
    }
}
