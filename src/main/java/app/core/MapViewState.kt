package app.core

import de.talnolor.maps.data.MapData
import de.talnolor.maps.flyout.FlyoutContentProvider
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.maps.pojo.MapMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

// The map view model's state objects, as the map screens read them.

/** The flyout shown on the map, expanded or collapsed; closeable null keeps the flyout's own setting. */
data class FlyoutState(val flyout: FlyoutContentProvider, val expanded: Boolean, val closeable: Boolean?)

/** A flyout the map screen is asked to open. */
data class FlyoutRequest(val provider: FlyoutContentProvider, val animate: Boolean, val expand: Boolean?)

/** A flyout request under the name the map planner gives it. */
typealias FlyoutEntry = FlyoutRequest

/** The journey whose route is in focus, and whether the map has zoomed to it. */
data class JourneyFocus(val handle: String?, val zoomed: Boolean)

/** The map mode chosen; showOverlays adds the mode's own tile layers (not for the system map modes). */
data class MapModeSelection(val mode: MapMode, val showOverlays: Boolean)

/** The settings the map mode was last applied with. */
data class MapModeSettings(val mapMode: MapMode?)

/** All map data now on the map. */
data class MapContent(val mapData: List<MapData>)

/** The objects on the map after a change. */
data class MapDataUpdate(val items: Set<PendingItem>)

/** A status text shown over the map (e.g. no connection). */
data class MapStatus(val text: CharSequence)

/** A decoration drawn over the map (e.g. a walk circle), with its text. */
data class MapDecoration(val text: CharSequence?)

/** The live map: shown, with the network layer, its vehicle products and whether its panel is expanded. */
data class LiveMapState(
    val showsLiveMap: Boolean,
    val showsNetworkLayer: Boolean,
    val products: List<LiveMapProduct>,
    val expanded: Boolean = false,
    val toolbox: LiveMap.Toolbox? = null,
) {
    /** The products shown; a product switched off in the filter is not. */
    val productFilter: List<LiveMapProduct> get() = products.filter { it.enabled }
}

/** Map states kept while the screen is rebuilt, by map config name. */
class MapStateCache

/** Events of the map (clicks, camera moves) for whoever listens. */
class MapEventBus {
    val events: SharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 16)
}
