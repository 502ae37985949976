/*
 * Shows departures for stations near the device in a pager on the home screen. Position fixes
 * arrive in onPositionChanged. When the device moved at least 100 distance units or the fix is
 * forced, it cancels any running location search and starts a new one for the current position.
 * updateLocations takes a list of stations, fills the NearbyDeparturesPagerAdapter and rebuilds
 * its pages. The adapter is created in onViewAttached and serves as the lock for changes to its
 * locations, position and pages. UI changes go through NearbyDeparturesUiUpdate on the UI thread,
 * and updateMessage picks the empty or error text that fits the current product filter.
 */
package de.talnolor.home.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.History
import de.talnolor.data.request.location.TalnolorLocationRequestParams
import de.talnolor.positioning.GeoPositioning
import de.talnolor.tracking.data.TrackingParam
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.ProductAndFavoriteFilterBar
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.LocationUtils

import app.core.AppSettings
import app.core.ConnectionConstants
import app.core.DepartureListAdapter
import app.core.HomeFragment
import app.core.HomeModuleFragmentHost
import app.core.HomeModuleRefreshListener
import app.core.LocationDeparturesPageFragment
import app.core.LocationSearchRequest
import app.core.LocationServiceProvider
import app.core.NearbyDeparturesPagerAdapter
import app.core.NearbyDeparturesUiUpdate
import app.core.NearbyLocationsListener
import app.core.ProductFilterRequest
import app.core.TabSource

import java.util.Vector

open class HomeModuleNearbyDeparturesView(activity: FragmentActivity) : HomeModulePagerView(activity, 0), PositioningListener, HomeModuleRefreshListener, HomeModuleFragmentHost {
    @JvmField var currentPosition: GeoPositioning? = null
    @JvmField var departuresLoader: NearbyDeparturesPagerAdapter? = null
    @JvmField var locations: List<Location>? = null
    @JvmField var departuresRequest: HomeFragment? = null
    @JvmField var locationRequest: LocationSearchRequest? = null
    @JvmField var locationCallback: NearbyLocationsListener? = null
    /**
     * Text shown when no station matches the product filter; set on each new search in
     * onPositionChanged.
     */
    @JvmField var emptyMessage: CharSequence = ""
    /**
     * Positioning error text; cleared as soon as a found position with granted permissions
     * arrives.
     */
    @JvmField var errorMessage: String = ""
    
    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile
    @JvmField var autoRefresh: Boolean = true
    @Volatile
    @JvmField var firstLoad: Boolean = true
    
    @JvmField var errorText: TextView? = null
    @JvmField var filterBar: ProductAndFavoriteFilterBar? = null
    @JvmField val permissionChecker: LocationPermissionChecker

    init {
        setPagerLayout(R.layout.haf_view_home_module_nearby_departures,
                R.id.home_module_nearby_departures_pager,
                R.id.home_module_nearby_departures_page_indicator)
        val content = findViewById<FrameLayout>(R.id.home_module_nearby_departures_content)
        errorText = findViewById(R.id.home_module_error_text)
        filterBar = findViewById(R.id.home_module_nearby_departures_filter)

        // With the filter off, the bar is hidden and adds no height below. With it on, the bar
        // offers every product bit for the nearby home station table and reports changes to
        // ProductFilterListener.
        val filterEnabled = showFilter
        if (filterBar != null) {
            if (filterEnabled) {
                filterBar!!.setAvailableProducts(Int.MAX_VALUE, ProductFilterRequest.StationTableTypeValue.STB_NEARBY_HOME)
                filterBar!!.setSelectionChangedListener(ProductFilterListener())
            } else {
                filterBar!!.setVisibility(View.GONE)
            }
        }

        // The content height is fixed up front as the filter height plus one departures page
        // measured from placeholder data. Example: a 48 px filter, a 60 px header plus a 1 px
        // divider, 50 px rows and 1 px list dividers give 48 + 3·50 + 61 + 2·1 = 261 px.
        if (content != null) {
            val p = content.getLayoutParams()
            val filterHeight = if (filterBar != null && filterEnabled) {
                filterBar!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                filterBar!!.getMeasuredHeight()
            } else {
                0
            }

            // measure a dummy departures page to size the pager: header plus three rows
            val nearbyCountdownEnabled = LocationDeparturesPageFragment.nearbyCountdownEnabled
            val dummyFragment = LayoutInflater.from(activity).inflate(R.layout.haf_fragment_location_departures_page, null)
            val dummyViewWrapper = dummyFragment as LinearLayout
            val dummyHeader = dummyViewWrapper.findViewById<LocationView>(R.id.location_head)

            var dummyHeaderHeight = 0
            if (dummyHeader != null) {
                dummyHeader.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                dummyHeaderHeight = dummyHeader.getMeasuredHeight()
            }
            // The divider dimension is truncated to whole pixels before it is added to the header
            // height.
            val headerHeight = dummyHeaderHeight + (activity.getResources().getDimension(R.dimen.haf_divider_height_normal)).toInt()

            val listLocationProducts = dummyViewWrapper.findViewById<ListView>(R.id.list_location_products)
            // If the layout has no list or the placeholder adapter has no rows, the page height is
            // just the header height.
            var listHeight = headerHeight
            if (listLocationProducts != null) {
                listLocationProducts.setVisibility(View.VISIBLE)
                val placeholder = DepartureListAdapter(LocationDeparturesPageFragment.nearbyCountdownEnabled)
                placeholder.setData(ConnectionConstants.PLACEHOLDER_DATA, activity)
                listLocationProducts.setAdapter(placeholder)
                if (placeholder.getCount() > 0) {
                    val firstChild = placeholder.getView(0, null, listLocationProducts)
                    firstChild.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    listHeight = 3 * firstChild.getMeasuredHeight() + headerHeight + 2 * listLocationProducts.getDividerHeight()
                }
            }
            p.height = filterHeight + listHeight
            content.setLayoutParams(p)
        }
        permissionChecker = LocationPermissionChecker(getContext())
    }

    final override fun onPositionChanged(position: GeoPositioning, state: PositioningListener.PositioningState, forced: Boolean) {
        val oldPosition = currentPosition
        // Missing permissions, or any state other than FOUND, drop the current position, so the
        // next found fix counts as moved. The enum constant at ordinal 1 selects haf_gps_off_hint
        // and every other state haf_gps_not_found. The message is only pushed while autoRefresh is
        // on.
        if (!permissionChecker.areAllPermissionsGranted() || state != PositioningListener.PositioningState.FOUND) {
            currentPosition = null
            val errorRes = if (state.ordinal == 1) {
                R.string.haf_gps_off_hint
            } else {
                R.string.haf_gps_not_found
            }
            errorMessage = getContext().getString(errorRes)
            if (autoRefresh) {
                updateMessage()
            }
            return
        }

        errorMessage = ""
        var positionChanged = true
        // A first fix, or one after the position was cleared, always counts as moved; otherwise
        // the move must be at least 100 by GeoUtils.distance. currentPosition is replaced even
        // after a smaller move, so each fix is compared with the previous fix, not with the
        // position of the last search.
        if (oldPosition != null) {
            val distance = GeoUtils.distance(oldPosition.point, position.point)
            positionChanged = distance >= 100
        }
        currentPosition = position

        // Records the refresh time that onComplete checks, shows the loading state while
        // autoRefresh is on, and empties the adapter's locations under its lock before the new
        // search.
        if (forced || positionChanged) {
            lastRefreshTime = MyCalendar()
            if (autoRefresh) {
                AppUtils.runOnUiThread(NearbyDeparturesUiUpdate(this, true, false, false, ""))
            }
            emptyMessage = getContext().resources.getString(R.string.haf_home_module_nearby_departures_no_result_matching_filter)

            val loader = departuresLoader!!
            synchronized(loader) {
                loader.locations = Vector<Location>()
            }

            val request = TalnolorLocationRequestParams()
            val pos = currentPosition
            if (pos != null) {
                val latitude = pos.latitude
                val longitude = pos.longitude
                // a fresh "current" location with the device position and accuracy applied
                val template = Location("current", Location.TYP_CURRENT_POS)
                val location = Location(template.name, template.type, GeoPoint(latitude, longitude), template.altitude,
                        template.stationNumber, template.provider, template.distance, template.remoteId,
                        template.isToRefine, template.icon, template.iconResource, template.productMask, true,
                        LocationUtils.getAccuracyInMeters(currentPosition), template.infotexts, template.interAppUrl,
                        template.websiteURL, template.dataGrids, template.messages, template.mainMast,
                        template.isMapSelectable, template.tariff, template.extCont, template.description,
                        template.contentStyle, template.mapDisplayMode, template.mapMarkerContentStyleTemplateId,
                        template.isFavorable, template.hasDetails, template.products, template.childLocations,
                        template.floorInfo, null)
                request.location = location
            }
            request.locatingType = 2
            request.maxLocations = 2

            // A running search is detached from its listener before it is cancelled, so only the
            // new request's listener reports to this view.
            val previousRequest = locationRequest
            if (previousRequest != null) {
                previousRequest.removeListener(locationCallback)
                previousRequest.cancel()
            }

            locationRequest = null
            locationCallback = null
            locationRequest = LocationSearchRequest(LocationServiceProvider.forContext(getContext()), request)
            locationCallback = NearbyLocationsListener(this)
            locationRequest!!.addListener(locationCallback)
            locationRequest!!.start()
        }
    }

    final override fun onViewAttached(supportFragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) {
        val currentFilterBar = filterBar
        // The filter mask given to the adapter is 0 without a filter bar, -1 when favorites are
        // selected, and otherwise the selected product bits; updateMessage treats a negative mask
        // as favorites mode.
        val filterMask = if (currentFilterBar == null) {
            0
        } else if (currentFilterBar.favoritesSelected) {
            -1
        } else {
            currentFilterBar.selectedProducts
        }

        val trackingParam = TrackingParam("type", trackingName)
        // A new adapter is created on each attach and replaces the one the other methods lock on.
        val loader = NearbyDeparturesPagerAdapter(departuresRequest, filterMask, trackingParam)
        departuresLoader = loader
        setPagerAdapter(loader)
        // With favorites selected, pages are refreshed right away; without them nothing is
        // refreshed here.
        if (filterBar!!.favoritesSelected) {
            loader.refreshPages()
        }
    }

    final override fun setAutoRefreshEnabled(isEnabled: Boolean) {
        // autoRefresh stores the inverse of the argument: a call with false turns it on and runs
        // the loading below, and a call with true turns it off.
        autoRefresh = !isEnabled
        if (autoRefresh) {
            // On the first load, updateLocations is skipped and the pages are rebuilt directly.
            // Later, the stored locations are applied first, and the pages are rebuilt directly
            // only if that fails. A direct rebuild needs a position already set in the adapter.
            if (firstLoad || !updateLocations(locations)) {
                val loader = departuresLoader!!
                synchronized(loader) {
                    if (loader.position != null) {
                        loader.clearPages()
                        loader.refreshPages()
                    }
                }
            }
            firstLoad = false
        }
    }

    /**
     * Refreshes only while autoRefresh is on, and only when no refresh time exists or at least 39
     * whole seconds have passed. The time is not updated here, so calls after the threshold keep
     * refreshing until onPositionChanged sets it again. Example: last refresh at 10:00:00.000; a
     * call at 10:00:39 gives 39 and refreshes, one at 10:00:38.900 gives 38 and does not.
     */
    final override fun onComplete() {
        val now = MyCalendar()
        val previous = lastRefreshTime
        var shouldRefresh = false
        if (previous == null) {
            shouldRefresh = true
        } else {
            val diffSeconds = (now.timeInMillis - previous.timeInMillis) / 1000
            if (diffSeconds >= 39) {
                shouldRefresh = true
            }
        }
        if (shouldRefresh && autoRefresh) {
            departuresLoader!!.let {
                synchronized(it) {
                    if (it.position != null) {
                        it.clearPages()
                        it.refreshPages()
                    }
                }
            }
        }
    }

    /**
     * Detaches the listener before cancelling and forgets both, so the next search starts without
     * a previous request.
     */
    final override fun cancelRequest() {
        locationRequest?.let {
            it.removeListener(locationCallback)
            it.cancel()
        }
        locationRequest = null
        locationCallback = null
    }

    fun updateLocations(locations: List<Location>?): Boolean {
        // Succeeds only with a current position and at least one location. On failure nothing
        // changes and false is returned, which setAutoRefreshEnabled uses to fall back to a plain
        // page rebuild.
        val success = currentPosition != null && locations != null && locations.size > 0
        if (success) {
            val loader = departuresLoader!!
            val pos = currentPosition
            // Under the adapter lock, the locations and position are set and the pages rebuilt.
            // Each page's header view model is then pointed at the current position and attached
            // to its location view; pages missing either are skipped.
            synchronized(loader) {
                loader.locations = locations!!
                loader.position = pos
                loader.clearPages()
                loader.refreshPages()
                
                val pages = loader.pages as List<LocationDeparturesPageFragment>
                for (i in pages.indices) {
                    val fragment = pages[i]
                    val currentPoint = pos?.point
                    val headerViewModel = fragment.headerViewModel
                    val locationView = fragment.locationView
                    if (headerViewModel != null && locationView != null) {
                        headerViewModel.setSelectedPoint(currentPoint)
                        locationView.setViewModel(headerViewModel)
                    }
                }
            }
            updateMessage()
        }
        return success
    }

    fun updateMessage() {
        val loader = departuresLoader ?: return
        // A non-empty positioning error wins unless the mask is negative, which is favorites mode.
        val canUseErrorMessage = !TextUtils.isEmpty(errorMessage) && loader.productMask >= 0
        val showEmptyMsg = if (canUseErrorMessage) {
            errorMessage
        } else {
            var hasContent = false
            // With mask 0, any location counts as content. With a positive mask, a location counts
            // if it shares a product bit: mask 0b0101 and location 0b0100 give 0b0100, which is
            // non-zero. An empty location list never has content.
            if (loader.productMask >= 0) {
                val items = loader.locations
                for (i in items.indices) {
                    val location = items[i]
                    if (loader.productMask == 0) {
                        hasContent = true
                        break
                    }
                    if (loader.productMask > 0) {
                        val products = location.productMask
                        if ((products and loader.productMask) != 0) {
                            hasContent = true
                            break
                        }
                    }
                }
            } else {
                // In favorites mode only the first station history entry is checked, and content
                // exists if that entry is a favorite.
                val favItems = History.getStationHistory().items
                if (favItems.size > 0) {
                    val firstItem = favItems[0]
                    if (firstItem.isFavorite) {
                        hasContent = true
                    }
                }
            }
            
            // Without content, product mode shows the filter message and favorites mode shows the
            // no-favorites text.
            if (hasContent) {
                ""
            } else if (loader.productMask >= 0) {
                emptyMessage
            } else {
                getContext().getString(R.string.haf_home_module_nearby_departures_no_favorites)
            }
        }
        
        // The UI update receives the chosen text together with whether it is empty.
        val isMessageEmpty = TextUtils.isEmpty(showEmptyMsg)
        AppUtils.runOnUiThread(NearbyDeparturesUiUpdate(this, false, true, isMessageEmpty, showEmptyMsg))
    }

    /**
     * On a filter change the pager is reset, the adapter takes the new mask and refreshes its
     * pages, and the message is recomputed for that mask.
     */
    inner class ProductFilterListener : TabSource {
        override fun onFilterChanged(productFilterValue: Int) {
            resetPager()
            departuresLoader?.let {
                it.productMask = productFilterValue
                it.refreshPages()
            }
            updateMessage()
        }
    }

    companion object {
        /**
         * Read once when the class is loaded; it decides whether the filter bar is shown and
         * measured in init.
         */
        @JvmField
        val showFilter: Boolean = AppSettings.INSTANCE.getBoolean("HOME_MODUL_NEARBY_DEPARTURES_SHOW_FILTER", false)
    }
}
