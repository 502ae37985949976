/*
 * Hosts a map preview on the home screen by placing a MapScreen fragment into this view's layout
 * when the host attaches it. onViewAttached creates the screen and its MapViewModel once and
 * reuses them on later attaches. onPositionChanged zooms the model to each found position and
 * remembers it in lastLocation, so a position that arrives before the model exists is applied when
 * the model is created. Map click events are observed only when some map destination is available.
 */
package de.talnolor.home.view

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import de.talnolor.android.R
import de.talnolor.app.menu.MoreScreenMap
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.data.GeoPoint
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapLiveDataHelper
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.isScreenConfiguredInMoreScreen
import de.talnolor.utils.livedata.observeEvent

import app.core.AppSettings
import app.core.HomeModuleFragmentHost
import app.core.MapPreviewClickObserver
import app.core.ViewNavigation

open class HomeModuleMapView(activity: FragmentActivity) : HomeModuleView(activity, null, 0), HomeModuleFragmentHost, PositioningListener {
    @JvmField var activity: ComponentActivity? = activity
    @JvmField var positionProvider: ViewNavigation? = null
    @JvmField var mapScreen: MapScreen? = null
    @JvmField var mapViewModel: MapViewModel? = null
    /**
     * Last found position; written on every found fix, even before a map view model exists.
     */
    @JvmField var lastLocation: GeoPoint? = null
    /**
     * Read once per instance from the MAP_PLANNER setting; it is one of the conditions that enable
     * click handling below.
     */
    @JvmField val mapPlannerEnabled: Boolean = AppSettings.INSTANCE.getBoolean("MAP_PLANNER", false)

    init {
        setContentLayout(R.layout.haf_view_home_module_map)
    }

    final override fun onViewAttached(supportFragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) {
        // The screen and view model are built on the first attach only. The model gets geo events
        // switched on, an accessibility description, and a zoom to the last known position if
        // there is one.
        if (mapScreen == null) {
            val newScreen = MapScreen.newInstance("homescreen")
            mapScreen = newScreen
            mapViewModel = MapViewModel.forScreen(activity!!, newScreen)
            MapLiveDataHelper.update(mapViewModel!!.geoEventEnabled, true)
            MapLiveDataHelper.update(mapViewModel!!.previewContentDescription, context.getString(R.string.haf_descr_home_module_map))
            lastLocation?.let { mapViewModel!!.zoom(createZoomPosition(it)) }
        }
        val screen = mapScreen ?: return
        // Nothing is attached once the fragment manager is destroyed or no host activity is
        // present; the screen created above is kept for the next attach.
        if (supportFragmentManager.isDestroyed || hostActivity == null) {
            return
        }
        // only observe map events when a map screen can be opened from here
        if (!(NavigationActionProvider.getActionByTag("livemap") == null
                && NavigationActionProvider.getActionByTag("mobilitymap") == null
                && !mapPlannerEnabled
                && !isScreenConfiguredInMoreScreen(MoreScreenMap))) {
            // Registers MapPreviewClickObserver on the model's geoEvent, passing the screen to
            // observeEvent.
            mapViewModel!!.geoEvent.observeEvent(screen, MapPreviewClickObserver(0, this))
        }
        // Replaces whatever is in home_module_map_fragment without a back-stack entry.
        // commitAllowingStateLoss lets this run after the activity has saved its state, and
        // executePendingTransactions applies it at once.
        supportFragmentManager.beginTransaction().disallowAddToBackStack().replace(R.id.home_module_map_fragment, screen).commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    final override fun onPositionChanged(geoPositioning: GeoPositioning, state: PositioningListener.PositioningState, forced: Boolean) {
        // Only FOUND positions zoom the map or update lastLocation; all other states are ignored.
        if (state != PositioningListener.PositioningState.FOUND) return
        mapViewModel?.let {
            if (hostActivity != null) {
                it.zoom(createZoomPosition(geoPositioning.point))
            }
        }
        // Stored even when no model exists yet, so a later first attach can zoom to it.
        lastLocation = GeoPoint(geoPositioning.latitude, geoPositioning.longitude)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Centers on the point at a fixed zoom level of 15.
         */
        @JvmStatic
        fun createZoomPosition(point: GeoPoint): ZoomPositionBuilder {
            return ZoomPositionBuilder()
                    .setBoundsValue(point)
                    .setZoomValue(15f)
        }
    }
}
