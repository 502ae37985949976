/*
 * Hosts a map screen with a trip-planning header: it keeps a `MapPlannerConfiguration` whose
 * one-shot flags (`nextLocation`, `autoStartSearch`, `locationToShow`, `showRequestHeader`,
 * `importantRequestParams`) are cleared once acted on. The configuration comes from
 * `applyConfiguration` or, failing that, is decoded from the fragment arguments in `onCreate`.
 * `onAttach` builds the header view model, and `bindMapFragment` then builds `RequestActions` from
 * it, so that order is required. A selection observer switches the positioning mode, may start a
 * search, and re-applies the configuration on every change. `showHeaderFlyout` fades the
 * trip-search button out and opens a `HeaderFlyout` whose dismissal runs a follow-up action.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.LocationSetterAdapter
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.flyout.Flyout
import de.talnolor.planner.MapPlannerConfiguration
import de.talnolor.planner.TripPlannerConfiguration
import de.talnolor.tracking.Webbug
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.ViewUtils
import kotlinx.serialization.json.Json

@StabilityInferred(parameters = 0)
class MapPlannerFragment : MapScreen(), TripPlannerView {
    /**
     * Built on first access, which happens in `attachFlyout`, so the fragment must already be
     * attached to an activity.
     */
    private val headerHolder: HistoryFlyout by lazy {
        HistoryFlyout(
            requireActivity(),
            provideTalnolorViewNavigation(),
            HistoryItemSelectedCallback(this),
            HistoryItemActionCallback(this)
        )
    }

    /**
     * Assigned by `applyConfiguration` or in `onCreate`, and mutated afterwards as its flags are
     * consumed.
     */
    private lateinit var plannerConfiguration: MapPlannerConfiguration
    private lateinit var headerViewModel: ConnectionRequestViewModel
    /**
     * Created in `bindMapFragment`; every use before that throws except in `handleBackPressed`,
     * which checks first.
     */
    private lateinit var requestActions: RequestActions

    private var tripSearchButton: View? = null

    /**
     * Ensures `requestActions.start()` runs only the first time the selection clears without
     * important request parameters.
     */
    private var initialRequestSent: Boolean = false

    override fun applyConfiguration(configuration: TripPlannerConfiguration) {
        // A plain `TripPlannerConfiguration` is wrapped, carrying over only `nextLocation`,
        // `autoStartSearch` and `offline`.
        plannerConfiguration =
            (configuration as? MapPlannerConfiguration) ?: MapPlannerConfiguration(
                configuration.nextLocation,
                configuration.autoStartSearch,
                configuration.offline
            )
        // `view` is checked first because `viewLifecycleOwner` throws when there is no view;
        // before STARTED the configuration is only stored.
        if (view != null && viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            applyPlannerConfiguration()
        }
    }

    override fun handleBackPressed(): Boolean {
        // A back press can arrive before `bindMapFragment` has created `requestActions`.
        if (::requestActions.isInitialized) {
            requestActions.cancel()
        }
        return super.handleBackPressed()
    }

    override fun attachFlyout(configuration: MapConfiguration, flyout: Flyout) {
        if (MainConfig.instance.getBoolean(
                "MAP_PLANNER_USE_SIMPLIFIED_FLYOUT",
                true
            )
        ) {
            val model = mapViewModel
            val header = headerHolder
            // reserve room for the header once the flyout width is known
            flyout.doOnLayout {
                val peekView = header.getPeekView() ?: return@doOnLayout
                // Exact flyout width with unspecified height gives the peek view's natural height
                // for that width.
                peekView.measure(
                    View.MeasureSpec.makeMeasureSpec(flyout.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // For example, a measured height of 120 px plus a `haf_medium` of 16 px gives a
                // peek height of 136 px.
                flyoutPeekHeight = peekView.measuredHeight + resources.getDimension(R.dimen.haf_medium).toInt()
            }
            // Writes a new `Rect` with the same edges back into the insets, so observers receive a
            // fresh value.
            mapViewModel.mapInsets.value?.let { insets ->
                mapViewModel.mutableMapInsets.updateValue(
                    Rect(insets.left, insets.top, insets.right, insets.bottom)
                )
            }
            val entry = FlyoutEntry(header, true, null)
            model.defaultFlyout = entry
            // The header becomes the current flyout only if nothing else is shown, so an open
            // flyout is not replaced.
            if (model.currentFlyout.value == null) {
                model.currentFlyout.updateValue(entry)
            }
        }

        super.attachFlyout(configuration, flyout)
    }

    override fun bindMapFragment(mapConfiguration: MapConfiguration) {
        super.bindMapFragment(mapConfiguration)
        // This is only the initial mode; the selection observer below replaces it on each change.
        val positioningMode = if (mapConfiguration.isTripSearchEnabled) {
            MainConfig.PositioningMode.MANUAL_ONLY
        } else  {
            MainConfig.PositioningMode.AUTOMATIC_START
        }
        requestActions = RequestActions(
            headerViewModel,
            this,
            positioningMode,
            requireActivity(),
            provideTalnolorViewNavigation()
        )

        tripSearchButton = viewScreen.findViewById(R.id.button_map_trip_search)
        // Hidden while a header flyout is open; with no flyout, `null != CLOSED` holds but `null
        // is HeaderFlyout` does not, so alpha becomes 1.
        tripSearchButton?.alpha = if (flyout?.state != Flyout.FlyoutState.CLOSED && flyout?.content is HeaderFlyout) {
            0f
        } else {
            1f
        }

        // Runs on every selection change while the view is at least started, and ends each time in
        // `applyPlannerConfiguration`.
        mapViewModel.hasSelection.observe(viewLifecycleOwner) { hasSelection ->
            if (hasSelection == true) {
                requestActions.positioningMode = MainConfig.PositioningMode.MANUAL_ONLY
            } else {
                requestActions.positioningMode = MainConfig.PositioningMode.AUTOMATIC_START
                if (plannerConfiguration.importantRequestParams) {
                    plannerConfiguration.nextLocation?.toInt()?.let { nextLocation ->
                        ConnectionRequestStore.editParams {
                            // Only values 100 and 200 edit the parameters; any other value still
                            // clears `nextLocation` and starts a search.
                            when (nextLocation) {
                                100 -> {
                                    startLocation =
                                        LocationUtils.createCurrentPosition(requestActions.context)
                                }

                                200 -> {
                                    viaLocations = emptyArray()
                                }
                            }
                        }
                        // Cleared so that the `applyPlannerConfiguration` call below skips it.
                        plannerConfiguration.nextLocation = null
                        requestActions.startSearch(false)
                    }
                    // Reset even when `nextLocation` was null, so this branch runs once per
                    // configuration.
                    plannerConfiguration.importantRequestParams = false
                } else if (!initialRequestSent) {
                    requestActions.start()
                    initialRequestSent = true
                }
            }
            applyPlannerConfiguration()
        }

        mapViewModel.locationListener = LocationSetterAdapter(MapLocationSetter(this))
    }

    override fun updateFlyout(flyoutState: FlyoutEntry?) {
        super.updateFlyout(flyoutState)

        // A null entry or a `HeaderFlyout` leaves the button alone; any other flyout fades it back
        // in after 150 ms.
        if (flyoutState != null
            && flyoutState.provider !is HeaderFlyout
        ) {
            // manually handled headerflyout will control visibility on its own
            tripSearchButton?.let { it.postDelayed(HeaderRevealRunnable(it), 150) }
        }
    }

    // shows the request header flyout, then runs followAction once it is dismissed
    private fun showHeaderFlyout(followAction: (() -> Unit)?) {
        // With a selection no header is shown and followAction runs at once.
        if (mapViewModel.hasSelection.value == true) {
            followAction?.invoke()
            return
        }
        tripSearchButton?.let {
            ViewUtils.fadeOut(it)
        }
        // Flyout state is read only after the 130 ms delay, when the fade-out has started.
        Handler(Looper.getMainLooper()).postDelayed({
            // If a header is already open, no second one is created and `followAction` runs at
            // once.
            if (flyout?.state == Flyout.FlyoutState.CLOSED || flyout?.content !is HeaderFlyout) {
                val headerFlyout = HeaderFlyout(requireContext(), headerViewModel).apply {
                    actions = requestActions
                    headerView?.setActions(requestActions)
                    onExpanded = {
                        tripSearchButton?.let { it.postDelayed(HeaderRevealRunnable(it), 150) }
                    }
                    // The callback clears itself first, so `followAction` runs at most once even
                    // if dismissal is reported again.
                    onDismissed = {
                        onDismissed = null
                        followAction?.invoke()
                    }
                }
                mapViewModel.showFlyout(headerFlyout)
            } else {
                followAction?.invoke()
            }
        }, 130)
    }

    /** Asks for the target of the request. */
    fun pickDestination() {
        requestActions.selectTarget()
    }

    /** Plans to the location of a history entry. */
    fun takeMeThere(candidate: SmartLocationCandidate) {
        // A candidate without a location is ignored.
        candidate.location?.let { requestActions.setTarget(it) }
    }

    /** A location selected on the map fills the next empty input. */
    fun selectOnMap(location: Location) {
        requestActions.historySelection.onLocationSelected(location)
    }

    override fun getSearch(): ConnectionSearch = ConnectionSearch

    private fun applyPlannerConfiguration() {
        requestActions.apply {
            val nextLocation = plannerConfiguration.nextLocation
            // Both null and -1 leave the current input target unchanged.
            if (nextLocation != null && nextLocation.toInt() != -1) {
                inputState.nextLocation = nextLocation
                updateInput()
            }
            if (plannerConfiguration.autoStartSearch) {
                // The previous mode is restored only inside the follow-up action, so until the
                // header is dismissed the mode stays `ANY_INPUT` and `autoStartSearch` stays true.
                val origPositioningMode = positioningMode
                positioningMode = MainConfig.PositioningMode.ANY_INPUT
                showHeaderFlyout {
                    startSearch(false)
                    plannerConfiguration.autoStartSearch = false
                    positioningMode = origPositioningMode
                }
            }
        }

        // The header is shown only with no pending auto-search, no `locationToShow` and
        // `showRequestHeader` set; for example false, null and true give true.
        var needOldModell = !plannerConfiguration.autoStartSearch

        if (plannerConfiguration.locationToShow != null) {
            mapViewModel.select(
                plannerConfiguration.locationToShow,
                true,
                plannerConfiguration.showLocationAnimating
            )
            // Cleared so that later observer runs do not select it again.
            plannerConfiguration.locationToShow = null
            needOldModell = false
        } else {
            needOldModell = needOldModell and plannerConfiguration.showRequestHeader
            // `positionToZoom` is not cleared, so the map zooms to it on every call.
            plannerConfiguration.positionToZoom?.let { mapViewModel.zoom(it) }
        }

        if (needOldModell) {
            showHeaderFlyout(null)
            // Cleared so the header opens at most once per configuration.
            plannerConfiguration.showRequestHeader = false
        }
    }

    override fun getMenuState(): ActionMenuState {
        return ActionMenuState(1)
    }

    override fun showNavigation() {
        Webbug.trackEvent("show-mapplanner-pressed")
        if (mapViewModel.selectedItem.value != null) {
            // Any selected item is cleared before the header is requested.
            mapViewModel.select(null)
        }
        showHeaderFlyout(null)
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        // Nothing is forwarded while no position resolver is running.
        requestActions.positionHelper.positionResolver?.onPermissionStateChange(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so it exists before `bindMapFragment` passes it to `RequestActions`.
        headerViewModel = ConnectionRequestViewModel(requireContext()).apply {
            excludeVias = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only when `applyConfiguration` has not already run; with neither
        // source present, creation fails with an `IllegalStateException`.
        if (!::plannerConfiguration.isInitialized) {
            plannerConfiguration =
                arguments?.getString("PlannerScreen.configuration")?.let { config ->
                    Json.decodeFromString(MapPlannerConfiguration.serializer(), config)
                } ?: error("Setup must be called first!")
        }
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "mapplanner")
    }
}
