package app.core

import androidx.lifecycle.Observer
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.MapClickEvent

/** A tap on the home screen's map preview opens the full map: the live map, else the mobility map. */
class MapPreviewClickObserver(private val kind: Int, private val view: HomeModuleMapView) : Observer<GeoEvent> {
    override fun onChanged(value: GeoEvent) {
        if (value !is MapClickEvent) return
        val activity = view.hostActivity ?: return
        val action = NavigationActionProvider.getActionByTag("livemap") ?: NavigationActionProvider.getActionByTag("mobilitymap") ?: return
        action.execute(activity)
    }
}
