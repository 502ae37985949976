/*
 * Drives the map flyout for one selected location. Init inflates the header and footer, builds a
 * FlyoutActions controller that serves as the footer click handler, fixes whether the live-map
 * station filter is active, and only then shows the location. updateLocation rebuilds the
 * per-location state: it asks the content providers first, falls back to a
 * StationTableResultScreen fragment, then sets each footer button and hides the footer when none
 * is visible. The lifecycle callbacks forward attach and detach to the expanded content,
 * re-request the station board while a reload is pending, and on stop reset the layer flag, cancel
 * requests and release the pending cleanup.
 */
package app.core

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postUnit
import de.talnolor.map.viewmodel.postValue
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.view.ReachabilityLegendView
import de.talnolor.ui.view.FlyoutFooterButton
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.ViewUtils

class LocationFlyout(
    private val activity: FragmentActivity,
    private val viewNavigation: TalnolorViewNavigation,
    location: Location,
    activityResultLauncher: ActivityResultLauncher<*>,
    mapViewModel: MapViewModel,
    private val mapConfiguration: MapConfiguration,
    mapComponent: MapComponent,
    private val expandedContentProviders: List<LocationContentProvider>
) : MapFlyout(activity, location, mapViewModel), PermissionResultListener {

    /**
     * Shared with mapFlyoutController and fed the permission results this flyout receives, so both
     * act on the same permission state.
     */
    private val permissionHelper = QuickWalkManager(activity, activityResultLauncher, mapViewModel)
    private val mapFlyoutController: FlyoutActions
    /**
     * Fixed at construction. Later changes to the quick-selection filter do not change which
     * footer buttons are shown.
     */
    private val stationFilterActive: Boolean
    private val flyoutType: FlyoutType?
    private val locationView: LocationView?
    private val reachabilityLegend: ReachabilityLegendView?
    @SuppressLint("ClickableViewAccessibility")
    private val headerView: View
    private val footerView: View
    private val reachabilityButton: View?
    private val externalLinkButton: TextView?
    private var expandedContent: ViewCallbacks? = null
    private var locationViewModel: FlyoutLocationViewModel? = null
    private var previousLocation: Location? = null
    /**
     * Reset in onStart, so the expand or section event is posted at most once per start.
     */
    private var expandDone = false
    private var stationTableFragment: StationTableResultScreen? = null
    /**
     * Cleared when the reachability legend stops loading. While it is true, onStart requests the
     * station board again.
     */
    private var reloadPending = false
    private var pendingCleanup: MapCleanup? = null

    init {
        mapFlyoutController = FlyoutActions(
            activity,
            viewNavigation,
            mapComponent,
            mapViewModel,
            permissionHelper,
            location
        )
        // True only when a live-map config exists, its station filter is on, the filter is shown
        // as a button, and the quick selection currently has filterEnabled == true. A null config
        // or a null quick selection gives false.
        val stationFilterSelected = mapConfiguration.getLiveMapConfiguration()
            .let { it != null && it.getStationFilter() }
            .let { enabled ->
                enabled && mapConfiguration.getLiveMapConfiguration()
                    .let { it != null && it.getStationFilterAsButton() }
                    .let { asButton ->
                        asButton && mapViewModel.quickSelectionFlowCopy.value?.filterEnabled == true
                    }
            }
        stationFilterActive = stationFilterSelected

        flyoutType = FlyoutType.LOCATION

        // Inflated without a parent. Its views are looked up before it is stored in headerView,
        // and progressView is assigned on the superclass.
        val headerContent: View = View.inflate(context, R.layout.haf_flyout_mobilitymap_location_header, null)
        locationView = headerContent.findViewById<LocationView?>(R.id.view_map_flyout_mobilitymap_header)
        reachabilityLegend = headerContent.findViewById<ReachabilityLegendView?>(R.id.view_map_flyout_mobilitymap_reachability_legend)
        progressView = headerContent.findViewById(R.id.progress_location_loading)
        // Every touch on the header goes to a FlyoutTouchListener that is tied to this flyout.
        headerContent.setOnTouchListener(FlyoutTouchListener(this, 1))
        val reachability = mapConfiguration.getReachability()
        // The legend's maximum duration comes from the reachability config only when both that
        // config and the legend view exist.
        if (reachability != null && reachabilityLegend != null) {
            reachabilityLegend.setMaxDuration(reachability.getMaxDuration())
        }
        headerView = headerContent

        val footerContent: View = View.inflate(context, R.layout.haf_flyout_mobilitymap_location_footer, null)
        reachabilityButton = footerContent.findViewById<View?>(R.id.button_map_flyout_mobilitymap_reachability)
        externalLinkButton = footerContent.findViewById<TextView?>(R.id.button_map_flyout_mobilitymap_external_link)

        // The controller's hide actions call back into this flyout, so footer actions can close
        // it.
        mapFlyoutController.hideActionCallback = FlyoutHideAction(this)
        mapFlyoutController.instantHideActionCallback = FlyoutInstantHideAction(this)
        if (mapConfiguration.getLiveMapConfiguration()
                .let { it != null && it.getStationFilter() }
        ) {
            // The station filter is configured but not active as a button here, so the layer flag
            // is switched on right away.
            if (!stationFilterActive) {
                postValue(mapViewModel.layerFlagEnabled, true)
            }
        }
        footerView = footerContent

        // Runs last in init, after the header, footer and controller fields are all assigned.
        showLocation(location)
    }

    /**
     * Turns the reachability footer button off once the legend is no longer loading: it clears the
     * pending reload, hides the legend and station table, and deselects the button.
     */
    fun updateReachabilityLegend(loading: Boolean) {
        val reachableFooterButton = footerView.findViewById<View?>(R.id.button_map_flyout_mobilitymap_reachability)
        if (loading) {
            if (reachabilityLegend != null) {
                reachabilityLegend.setLoading(false)
            }
        } else {
            reloadPending = false
            ViewUtils.setVisible(reachabilityLegend, false)
            hideStationTable()
            if (reachableFooterButton != null) {
                reachableFooterButton.setSelected(false)
            }
        }
    }

    /**
     * Shows or hides one footer button and reports whether it ended up visible. A missing button
     * id returns false. Only a shown button gets mapFlyoutController as its click listener, and
     * its text is replaced only when overwriteText is true.
     */
    fun setupFooterButton(text: String?, @IdRes buttonId: Int, shouldShow: Boolean, overwriteText: Boolean): Boolean {
        val button: FlyoutFooterButton? = footerView.findViewById<FlyoutFooterButton?>(buttonId)
        if (button == null) {
            return false
        }
        if (shouldShow) {
            if (overwriteText) {
                button.setText(text)
            }
            button.setOnClickListener(mapFlyoutController)
            button.setVisibility(View.VISIBLE)
        } else {
            button.setVisibility(View.GONE)
        }
        return button.getVisibility() == View.VISIBLE
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        permissionHelper.onPermissionsResult(result)
    }

    override fun createContentView(container: ViewGroup): View? {
        // The expanded view is used only when no station table fragment is set. Otherwise the body
        // comes from getFragment.
        if (stationTableFragment == null && expandedContent != null) {
            return expandedContent!!.view
        }
        return null
    }

    override fun getFragment(): Fragment? {
        return stationTableFragment
    }

    override fun getFlyoutType(): FlyoutType? {
        return flyoutType
    }

    override fun getFooterView(): View? {
        return footerView
    }

    override fun getHeaderView(): View? {
        return headerView
    }

    override fun getTitle(): String? {
        if (expandedContent != null) {
            // The provider's headline takes priority. With no content or a null headline, the
            // title falls back to the location's type name.
            val headline = expandedContent!!.getHeadline()
            if (headline != null) {
                return headline
            }
        }
        return location.getTypeAsNameString()
    }

    override fun hasContent(): Boolean {
        return expandedContent != null || stationTableFragment != null
    }

    override fun hasScrollableContent(): Boolean {
        // Only content implementing ScrollableViewCallbacks counts as scrollable. The station
        // table fragment never does here.
        return expandedContent != null && expandedContent is ScrollableViewCallbacks
    }

    override fun onPause() {
        super.onPause()
        if (expandedContent != null) {
            // Pause and resume are mirrored to the expanded content as detach and attach.
            expandedContent!!.onDetached()
        }
    }

    override fun onResume() {
        super.onResume()
        if (expandedContent != null) {
            expandedContent!!.onAttached()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        expandDone = false

        val provider = location.getProvider()
        // With MAP_USE_SERVER_LAYERS on (default false), a task carrying the location's provider
        // runs on a background thread. updateLocation starts the same task.
        if (MainConfig.instance.getBoolean("MAP_USE_SERVER_LAYERS", false)) {
            ConcurrencyUtils.runOnBackgroundThread(
                TaskRunnable5(
                    0,
                    this,
                    provider
                )
            )
        }
        if (reloadPending) {
            // The result arrives through a ReachabilityResultCallback tied to this flyout.
            mapFlyoutController.stationBoardRequestJobController.request(location, ReachabilityResultCallback(this))
        }
    }

    override fun onStop(isFinishing: Boolean, isChangingConfigurations: Boolean) {
        super.onStop(isFinishing, isChangingConfigurations)

        val liveMapConfig = mapConfiguration.getLiveMapConfiguration()
        // On stop the layer flag is turned on again when the station filter is configured and
        // either is not shown as a button or the layer flag is currently true.
        if (liveMapConfig != null && liveMapConfig.getStationFilter() &&
            (!liveMapConfig.getStationFilterAsButton() || mapViewModel.layerFlagCopy.value == true)
        ) {
            postValue(mapViewModel.layerFlagEnabled, true)
        }
        // Any in-flight station board request is cancelled, and the permission helper is stopped
        // together with the flyout.
        mapFlyoutController.stationBoardRequestJobController?.cancel()
        permissionHelper.stop()
        if (pendingCleanup != null) {
            // The cleanup is released against the view model and then dropped, so it runs once.
            pendingCleanup!!.release(mapViewModel)
            pendingCleanup = null
        }
    }

    override fun shouldShowInSheet(): Boolean {
        return false
    }

    override fun updateLocation() {
        val requestedLocation = location
        // The controller is pointed at the current location before any button can act on it.
        mapFlyoutController.location = requestedLocation

        val shouldExpandPref = requestedLocation.shouldExpand()
        // A null shouldExpand leaves expandDone false, so a later call can still post. True posts
        // dismissEvent and false posts sectionEvent.
        if (!expandDone && shouldExpandPref != null) {
            expandDone = true
            if (shouldExpandPref) {
                postUnit(mapViewModel.dismissEvent)
            } else {
                postUnit(mapViewModel.sectionEvent)
            }
        }

        // A fresh view model is built for each call and handed to the header's LocationView.
        locationViewModel = FlyoutLocationViewModel(context, requestedLocation)
        if (locationView != null) {
            locationView.setViewModel(locationViewModel)
        }

        // The station table is only prepared when no provider supplied expanded content
        var contentProvided = false
        // expandedContent takes each provider's result in turn, null included, and the first
        // non-null result wins. If every provider returns null, it ends up null. With an empty
        // list it keeps its earlier value.
        for (provider in expandedContentProviders) {
            val provided = provider.createContent(requestedLocation)
            expandedContent = provided
            if (provided != null) {
                stationTableFragment = null
                if (locationViewModel != null) {
                    // A null info text from the provider becomes an empty string.
                    locationViewModel!!.infoText.setValue(provider.getInfoText(requestedLocation) ?: "")
                }
                if (locationView != null) {
                    AppUtils.runOnUiThread(EditTextUpdateRunnable(1, locationView))
                }

                // The provided content reports its changes back to this flyout.
                provided.callback = ContentChangeCallback(this)
                contentProvided = true
                break
            }
        }

        if (!contentProvided) {
            val mobilityMapConfig = mapConfiguration.getMobilityMapConfiguration()
            // True unless the mobility map config explicitly hides the flyout station table. A
            // null config or a null flag also gives true.
            val disableStationTable = mobilityMapConfig?.getHideFlyoutStationtable() != true

            if (disableStationTable && requestedLocation.getType() == 1) {
                // The fragment is rebuilt only when none exists or the location differs (by
                // equality) from the one it was built for. Otherwise the existing fragment is
                // reused.
                if (stationTableFragment == null || previousLocation != requestedLocation) {
                    // REQUEST_NOW_SETS_NOW_MODE (default true) passes a null time. Otherwise the
                    // current time is passed as a new MyCalendar.
                    val time: MyCalendar? = if (requestNowSetsNowMode) {
                        null
                    } else {
                        MyCalendar()
                    }
                    previousLocation = requestedLocation
                    stationTableFragment = StationTableResultScreen()
                    stationTableFragment!!.setArguments(
                        StationTableResultScreen.ArgumentsBuilder.create3(
                            true,
                            requestedLocation,
                            time,
                            countdownDepartures,
                            groupedDepartures,
                            false
                        )
                    )
                }
            }
        }

        val hideStationTable = MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)

        // The station board button needs PREVENT_STATIONTABLE_CALL off, type 1 and a
        // map-selectable location.
        val locationSelectable =
            !hideStationTable && requestedLocation.getType() == 1 && requestedLocation.isMapSelectable()
        // Quick walk needs a map-selectable location and a reachability config. The same flag sets
        // the button's visibility directly and through setupFooterButton.
        val canQuickWalk: Boolean =
            requestedLocation.isMapSelectable() && mapConfiguration.getReachability() != null

        ViewUtils.setVisible(reachabilityButton, canQuickWalk)
        var canBeStartForTrip = !MainConfig.instance.isPreventTripSearchCall() && requestedLocation.isMapSelectable()
        var canBeDestinationForTrip = !MainConfig.instance.isPreventTripSearchCall() && requestedLocation.isMapSelectable()
        // The via button also needs SHOW_VIA_BUTTON_FLYOUT (default false) and type 1, but not map
        // selectability.
        val canBeViaForTrip = !MainConfig.instance.isPreventTripSearchCall() && MainConfig.instance
            .getBoolean("SHOW_VIA_BUTTON_FLYOUT", false) && requestedLocation.getType() == 1

        val viewCallbacks = ContentViewCallbacks(activity, viewNavigation)
        val tariffAction = viewCallbacks.getTariffAction(requestedLocation)
        // The tariff button is the only one whose text is replaced, using the action's text.
        val offersTariffs = tariffAction != null

        // contentChanged becomes true once any button is visible. Kotlin's or evaluates both
        // sides, so every button is still configured. For example, if only the start button shows,
        // the result is true and the footer stays.
        var contentChanged: Boolean =
            setupFooterButton(null, R.id.button_map_flyout_mobilitymap_stboard, locationSelectable, false)
        contentChanged = contentChanged or setupFooterButton(
            null,
            R.id.button_map_flyout_mobilitymap_reachability,
            canQuickWalk,
            false
        )
        contentChanged = contentChanged or setupFooterButton(
            null,
            R.id.button_map_flyout_mobilitymap_as_destination,
            canBeDestinationForTrip,
            false
        )
        contentChanged = contentChanged or setupFooterButton(
            null,
            R.id.button_map_flyout_mobilitymap_as_start,
            canBeStartForTrip,
            false
        )
        contentChanged = contentChanged or setupFooterButton(
            null,
            R.id.button_map_flyout_mobilitymap_as_via,
            canBeViaForTrip,
            false
        )
        contentChanged = contentChanged or setupFooterButton(
            null,
            R.id.button_map_flyout_mobilitymap_livemap_filter,
            stationFilterActive,
            false
        )
        contentChanged = contentChanged or setupFooterButton(
            tariffAction?.getText(),
            R.id.button_map_flyout_mobilitymap_tariffs,
            offersTariffs,
            true
        )
        if (!contentChanged) {
            // With no visible footer button the whole footer is hidden.
            footerView.setVisibility(View.GONE)
        }

        // The last known position is handed to a handler bound to this flyout and the requested
        // location.
        SimpleCurrentPositionResolver(context).getLastPosition(LastPositionHandler(this, requestedLocation))

        val callbacks = ContentViewCallbacks(activity, viewNavigation)
        val tariff = requestedLocation.getTariff()
        val externalContent = tariff?.getExternalContent()
        // An external link action exists only when the location's tariff has external content. The
        // link is tied to the requested location.
        val externalLinkAction: ContentViewCallbacks.ContentAction? =
            if (externalContent != null) {
                val externalLink = LinkHandler.toExternalLink(externalContent, null)
                externalLink.setLocation(requestedLocation)
                callbacks.ContentAction(externalLink)
            } else {
                null
            }
        val hasExternalLink = externalLinkAction != null
        // The external link button's visibility and text follow the action. Its click does nothing
        // when there is no action.
        ViewUtils.setVisible(externalLinkButton, hasExternalLink)
        ViewUtils.setText(
            externalLinkButton,
            if (externalLinkAction != null) externalLinkAction.getText() else null
        )
        ViewUtils.setOnClickListener(
            externalLinkButton
        ) { externalLinkAction?.perform() }

        val fetchLocationName = location.getProvider()
        if (MainConfig.instance.getBoolean("MAP_USE_SERVER_LAYERS", false)) {
            ConcurrencyUtils.runOnBackgroundThread(
                TaskRunnable5(
                    0,
                    this,
                    fetchLocationName
                )
            )
        }

        // Runs after the content source, the footer and the link button are all settled.
        refreshContent()
    }

    companion object {
        /**
         * These flags are read once, when the companion is initialised, and are shared by every
         * flyout.
         */
        private val requestNowSetsNowMode =
            MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)
        private val countdownDepartures =
            MainConfig.instance.getBoolean("STATION_FLYOUT_COUNTDOWN_DEPARTURES", false)
        private val groupedDepartures =
            MainConfig.instance.getBoolean("STATION_FLYOUT_GROUPED_DEPARTURES", true)
    }
}
