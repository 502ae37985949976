package de.talnolor.map.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The map fragment's lifecycle: the screen's map content follows the map's start and stop. */
class MapReadyLifecycleObserver(private val screen: MapScreen) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        screen.mapContent.onUpdate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        screen.mapViewModel.mapReady = false
    }
}
