package app.core

import de.talnolor.data.history.History
import de.talnolor.map.screen.MapScreen

/** The live navigation's map: the map screen with the connection being navigated on it. */
class NavigationMapScreen : MapScreen() {
    override fun onStart() {
        super.onStart()
        History.getActiveConnectionRepository().item?.data?.let { mapViewModel.addToMapAsync(it) }
    }
}
