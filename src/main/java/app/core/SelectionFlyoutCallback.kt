package app.core

import de.talnolor.map.screen.MapScreen

/** Once the selected location's flyout is shown, the map zooms to the location if the selection asked for it. */
class SelectionFlyoutCallback(private val screen: MapScreen, private val selection: LocationSelection) : () -> Unit {
    override fun invoke() {
        if (selection.zoomPending) {
            screen.mapViewModel.focusLocation(selection.location, selection.zoomLevel, selection.animate)
        }
        selection.zoomPending = false
    }
}
