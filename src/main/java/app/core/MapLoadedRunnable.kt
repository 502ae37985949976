package app.core

import de.talnolor.map.screen.MapScreen

/** When the map has loaded: the view model learns it is ready, and a screen that zooms to the current position at first does so. */
class MapLoadedRunnable(private val screen: MapScreen, private val mode: Int) : Runnable {
    override fun run() {
        val viewModel = screen.mapViewModel
        viewModel.mapReady = true
        if (viewModel.zoomInitiallyOnCurrentPosition && screen.configuration.isInitialZoomCurrentPositionEnabled) {
            viewModel.centerPending = true
        }
    }
}
