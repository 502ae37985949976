/*
 * Shows points of interest near the device's current position in a paged home-screen module,
 * driven by positioning callbacks. When a position is found, the adapter's map is recentred on it.
 * A location request with radius 300 is started if the listener reports a change, or if the new
 * position is 100 or more from the previous one. Results are delivered to a
 * ChannelLocationListener bound to this view. Losing the position clears it and shows the error
 * text. Suspending stops pushing positions to the adapter, and resuming re-applies the stored
 * position and locations. Clicking an entry opens it in the trip planner or the map.
 */
package de.talnolor.home.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.request.location.TalnolorLocationRequestParams
import de.talnolor.planner.MapPlannerConfiguration
import de.talnolor.positioning.GeoPositioning
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.ViewUtils
import app.core.AppSettings
import app.core.ChannelLocationListener
import app.core.TalnolorViewNavigation
import app.core.LocationItem
import app.core.LocationRequest4
import app.core.LocationServiceProvider
import app.core.MapNavigation
import app.core.NearbyLocationAdapter2
import app.core.ChoiceDialogs as TripPlannerView

/**
 * Combines PositioningListener callbacks with an asynchronous nearby-location request; the view
 * only starts requests and switches loading, error and result visibility.
 */
class HomeModuleNearbyPoiView(
    activity: FragmentActivity
) : HomeModulePagerView(activity, 0), PositioningListener {

    /**
     * Pager content that receives each found position and, on resume, the stored locations.
     */
    lateinit var poiMap: NearbyLocationAdapter2
    /**
     * Kept for redisplay after a suspend; onSuspendChanged pushes them to poiMap only when both
     * this and currentPosition are non-null.
     */
    @JvmField var locations: List<Location>? = null
    /**
     * Previous found position, the reference for the 100 distance check; reset to null on any
     * non-FOUND state, so the next fix always starts a request.
     */
    @JvmField var currentPosition: GeoPositioning? = null
    /**
     * False while suspended; position updates still start requests then, but neither move poiMap
     * nor show the loading state.
     */
    @JvmField var updatesEnabled = true

    init {
        setupPager(
            R.layout.haf_view_home_module_nearby_poi,
            R.id.home_module_nearbypoi_result_pager,
            R.id.home_module_nearbypoi_result_indicator
        )
        poiMap = NearbyLocationAdapter2().also {
            addContent(it)
        }
        setScrollable(true)

        // Size the result area to fit three entries of a location with a long name
        val height = findViewById<View>(R.id.home_module_takeme_result_content)
        val layoutParams = height.layoutParams
        // The sample view is only measured, never attached: its width is capped at the screen
        // width and its height is left unconstrained, so the long texts wrap.
        val view = LocationView(context).apply {
            viewModel = LocationItem(
                context,
                Location.LocationBuilder().apply {
                    name =
                        "a location with a very long name that doesn't fit in only a single line i hope"
                    geoPoint = GeoPoint(50000000, 12000000)
                    description =
                        "a location with a very long name that doesn't fit in only a single line i hope"
                }.build()
            )
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            measure(View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        // E.g. a sample entry measuring 120 px tall gives a 360 px area.
        layoutParams.height = view.measuredHeight * 3
        height.layoutParams = layoutParams
    }

    override fun onPositionUpdate(
        geoPositioning: GeoPositioning,
        state: PositioningListener.PositioningState,
        positionChanged: Boolean
    ) {
        if (state == PositioningListener.PositioningState.FOUND) {
            if (updatesEnabled) {
                poiMap.setLocation(geoPositioning.point)
            }
            // True when there was no previous position or the new one lies 100 or more away;
            // previous null gives true, a step of 40 gives false.
            val previousPositioning = currentPosition
            val movedAway =
                !(previousPositioning != null && GeoUtils.distance(
                    previousPositioning.point,
                    geoPositioning.point
                ) < 100)
            // Stored before the early return, so each check compares only with the immediately
            // preceding fix: repeated steps of 60 never count as moving away.
            currentPosition = geoPositioning
            // A request is skipped only when the listener reports no change and the step stayed
            // under 100.
            if (!positionChanged && !movedAway) return
            lastRequestTime = MyCalendar()
            val params = TalnolorLocationRequestParams().apply {
                // Always runs, since currentPosition was assigned a non-null value just above.
                currentPosition?.let { position ->
                    // Template location whose values are taken over for the current position
                    val current = Location("current", Location.TYP_CURRENT_POS)
                    // Takes every property from the template except the geo point, the argument
                    // passed as true and the accuracy derived from the positioning.
                    location = Location(
                        current.name,
                        current.type,
                        GeoPoint(position.latitude, position.longitude),
                        current.altitude,
                        current.stationNumber,
                        current.provider,
                        current.distance,
                        current.remoteId,
                        current.isToRefine,
                        current.icon,
                        current.iconResource,
                        current.productMask,
                        true,
                        LocationUtils.getAccuracyInMeters(position),
                        current.infotexts,
                        current.interAppUrl,
                        current.websiteURL,
                        current.dataGrids,
                        current.messages,
                        current.mainMast,
                        current.isMapSelectable,
                        current.tariff,
                        current.extCont,
                        current.description,
                        current.contentStyle,
                        current.mapDisplayMode,
                        current.mapMarkerContentStyleTemplateId,
                        current.isFavorable,
                        current.hasDetails,
                        current.products,
                        current.childLocations,
                        current.floorInfo
                    )
                    maxRadius = 300
                    locatingType = 4
                }
            }
            // Results are delivered through a ChannelLocationListener wrapping this view.
            LocationRequest4(
                LocationServiceProvider.getInstance(context),
                params
            ).apply {
                setListener(ChannelLocationListener(this@HomeModuleNearbyPoiView))
                start()
            }
            if (updatesEnabled) {
                showLoadingState(true, false)
            }
        } else {
            // Clearing the position makes the next FOUND update count as moved away.
            currentPosition = null
            showLoadingState(false, true)
        }
    }

    override fun onSuspendChanged(suspended: Boolean) {
        // Resuming re-applies stored data only; no new request is started here.
        updatesEnabled = !suspended
        if (updatesEnabled) {
            currentPosition?.run {
                locations?.run {
                    poiMap.setLocation(point)
                    poiMap.setData(this, clickListener)
                    setResultsVisible(true)
                }
            }
        }
    }

    /**
     * (true, any) shows only the progress indicator, (false, true) only the error text, and
     * (false, false) only the result pager.
     */
    fun showLoadingState(loading: Boolean, error: Boolean) {
        ViewUtils.setVisible(findViewById(R.id.home_module_progress), loading)
        ViewUtils.setVisible(
            findViewById(R.id.home_module_nearbypoi_result_pager),
            !loading && !error
        )
        ViewUtils.setVisible(findViewById(R.id.home_module_error_text), !loading && error)
    }

    /**
     * activity and navigationContext must be set before an entry is clicked, since onClick
     * dereferences them with !!.
     */
    @JvmField var activity: FragmentActivity? = null
    @JvmField var navigationContext: TalnolorViewNavigation? = null
    /**
     * Handed to poiMap together with the locations on resume.
     */
    @JvmField var clickListener: LocationClickListener? = null

    inner class LocationClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks from other view types are ignored; a LocationView's tag must hold a Location
            // or the cast throws.
            if (v is LocationView) {
                val location = v.tag as Location
                dismissOverlay()
                // With MAP_PLANNER set (default false) the location opens in the trip planner;
                // otherwise it is selected on a newly created map view model, skipped if that
                // returns null.
                if (AppSettings.instance.getBoolean("MAP_PLANNER", false)) {
                    val configuration = MapPlannerConfiguration()
                    configuration.locationToShow = location
                    TripPlannerView.TripPlannerLauncher(configuration)
                        .openView(navigationContext!!)
                } else {
                    MapNavigation.createMapViewModel(activity!!, navigationContext!!)
                        ?.selectLocation(location, true)
                }
            }
        }
    }

}
