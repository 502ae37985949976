/*
 * Builds the tab set of a station board screen from a list of configured tab names and sets up its
 * product filter bar. setupTabs stores the location proxy and lifecycle owner first, then turns
 * each recognised name into a map, location, nearby or station tab and hands the finished list to
 * setupTabViews. The nearby tab is a StationListFragment whose results come back through
 * FragmentResultManager under a request key and are handled by StationResultListener. A map view
 * model can be handed in separately through setMapViewModel.
 */
package app.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.RequestTabHost
import de.talnolor.utils.putLocation

class StationTableTabs(owner: Fragment, tabSource: StationBoardTabSource) : RequestTabHost(owner) {

    /**
     * Set only when a NEARBY tab is built with a lifecycle owner, otherwise null; a repeated
     * NEARBY entry replaces it.
     */
    var nearbyFragment: StationListFragment? = null
    /**
     * The setter is renamed for JVM callers so it does not clash with the overridden
     * setMapViewModel below, which has the same JVM signature.
     */
    @set:JvmName("assignMapViewModel")
    var mapViewModel: MapViewModel? = null
    val tabSource: TabSource = tabSource
    override fun initView(view: View) {
        val productFilterBar = view.findViewById<ProductFilterBar>(R.id.check_products_filter)
        if (productFilterBar != null) {
            // With the setting off (default false) the bar is hidden and no listeners are
            // attached; a layout without the bar skips this block entirely.
            if (!AppSettings.instance.getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_ENABLED", false)) {
                productFilterBar.visibility = View.GONE
                return
            }
            productFilterBar.setStretchItems(true)
            productFilterBar.setAvailableProducts(-1, ProductFilterRequest.StationTableTypeValue.STB_REQUEST)
            productFilterBar.setSelectionChangedListener(ProductFilterListener(this))
            productFilterBar.setOnItemClickListener(SmartFilterListener())
        }
    }

    override fun getPickerKey(): String {
        MapScreenAvailability.mapConfigurations
        return "picker_station_board"
    }

    /**
     * Read from MainConfig rather than AppSettings, giving 0 when the key is unset.
     */
    override val overviewButtonsMask: Int
        get() = MainConfig.instance.getInt("MAP_STATIONTABLE_OVERVIEW_BUTTONS_MASK", 0)

    override fun setMapViewModel(mapViewModel: MapViewModel) {
        this.mapViewModel = mapViewModel
    }

    /**
     * Tabs appear in configTabs order; unknown names are ignored and a repeated name adds its tab
     * again.
     */
    fun setupTabs(lifecycleOwner: LifecycleOwner?, parent: ViewGroup, @IdRes mainContentViewId: Int, activity: FragmentActivity, locationProxy: StationTableLocationProxy?, configTabs: Array<String>) {
        // Stored before the loop because the NEARBY branch reads this.lifecycleOwner.
        this.locationProxy = locationProxy
        this.lifecycleOwner = lifecycleOwner
        val tabList: ArrayList<TabItem> = ArrayList()
        for (str in configTabs) {
            when (str) {
                "MAP" -> if (AppSettings.instance.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)) {
                    tabList.add(TabItem("map", R.string.haf_title_stationlist_map, R.drawable.haf_ic_map, PassThroughFragment()))
                } else {
                    super.addMapTab(tabList, activity)
                }
                "LOCATION" -> addLocationTab(tabList, false)
                "NEARBY" -> this.lifecycleOwner?.let {
                    // The nearby list starts from an empty location of type 98
                    val location = Location()
                    // Each field is copied from the fresh Location in constructor order, so a
                    // change to Location's constructor must be mirrored here.
                    val nearbyLocation = Location(
                        location.name, 98, location.geoPoint, location.altitude, location.stationNumber,
                        location.provider, location.distance, location.remoteId, location.isToRefine, location.icon,
                        location.iconResource, location.productMask, location.wasCurrentPosition,
                        location.accuracyInMeters, location.infotexts, location.interAppUrl, location.websiteURL,
                        location.dataGrids, location.messages, location.mainMast, location.isMapSelectable,
                        location.tariff, location.extCont, location.description, location.contentStyle,
                        location.mapDisplayMode, location.mapMarkerContentStyleTemplateId, location.isFavorable,
                        location.hasDetails, location.products, location.childLocations, location.floorInfo,
                        null
                    )
                    val bundle = Bundle()
                    bundle.putLocation("ARG_LOCATION_KEY", nearbyLocation)
                    // This is the same key the listener is registered under below; changing one
                    // without the other breaks the link.
                    bundle.putString("ARG_REQUEST_KEY", "STATION_REQUEST_KEY")
                    val stationListFragment = StationListFragment()
                    stationListFragment.arguments = bundle
                    nearbyFragment = stationListFragment
                    // Binds the result listener to the lifecycle owner, with this host passed to
                    // StationResultListener.
                    FragmentResultManager.registerListener("STATION_REQUEST_KEY", it, StationResultListener(this))
                    tabList.add(TabItem("nearby", R.string.haf_history_title_nearby, R.drawable.haf_ic_nearby, nearbyFragment))
                }
                "STATION" -> {
                    addStationTab(tabList)
                }
            }
        }
        // Runs once after the loop, so an empty or wholly unrecognised configTabs still reaches it
        // with an empty list.
        setupTabViews(tabList, parent, mainContentViewId)
    }
}
