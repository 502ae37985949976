/*
 * Builds the departures request screen: it inflates a root layout chosen from settings and screen
 * height, wires the station, nearby, current-position, time, options and search controls, and
 * binds them to a RequestViewModelHolder over the shared DepartureRequestRepository. Picked
 * locations return through three fragment-result keys into onLocationSearchResult, which forwards
 * them to the StationTableLocationProxy created in onCreate. A search runs ConnectionSearchTask on
 * a new thread, and SearchRequestCallback then navigates to the result screen and records the
 * request in history and shortcuts. onAttach must run before onCreateView, because viewModelHolder
 * is lateinit and is only set there.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.ui.viewmodel.StationTableRequestParamsViewModel
import de.talnolor.utils.AppUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The view hierarchy is built once and kept in rootView. Later onCreateView calls detach it from
 * its old parent and return it again, so the view fields keep pointing at the same views after the
 * view is recreated.
 */
class OptionsFragment : BaseFragment3() {

    /**
     * Set in onAttach. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelHolder: RequestViewModelHolder
    /**
     * Refers to the DepartureRequestRepository object itself, so every instance of this fragment
     * reads and writes the same request state. It also serves as both the params source and the
     * params target of the options helper.
     */
    @JvmField
    val requestParamsHolder: DepartureRequestRepository = DepartureRequestRepository

    /**
     * Comes from the button_options ViewStub. In direction-only mode it is the same Button
     * instance as directionButton. It stays null when the layout has no such stub.
     */
    var optionsButton: Button? = null
    var directionButton: Button? = null
    /**
     * Created only when the expanding map is on and the layout has a map container. It is kept
     * across view recreations, so the map screen is created at most once per fragment instance.
     */
    var mapViewHolder: MapScreenResult? = null
    lateinit var rootView: ViewGroup
    var currentPositionResolver: CurrentPositionResolver? = null
    var stationInput: TextView? = null
    var nearbyButton: ImageButton? = null
    var currentPositionButton: ImageButton? = null
    var nowButton: TextView? = null
    var searchButton: OnlineOfflineSearchButton? = null
    @JvmField var optionDescriptionView: OptionDescriptionView? = null
    /**
     * Created in onCreate. The nearby and current-position click listeners dereference it with !!,
     * so they rely on onCreate having run.
     */
    @JvmField var locationResultHandler: StationTableLocationProxy? = null
    var historyTabs: StationTableTabs? = null
    /**
     * Holds the SearchOptionsHelper that opens the options dialog and the date-time picker. It is
     * set only on the first view build.
     */
    var stationTableTabs: SearchOptionsHelper? = null
    /**
     * The last tab reported to tracking. onStop clears it so the next onResume reports the visible
     * tab again.
     */
    var currentTab: String? = null
    var locationPermissionChecker: LocationPermissionChecker? = null

    val globalRequestScope: StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest =
        StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest
    /**
     * Both flags are read once, when the fragment is constructed. A changed preference only takes
     * effect for a new fragment instance.
     */
    val compactStyle = AppSettings.preferences.getBoolean("REQUEST_COMPACT_STYLE", true)
    val expandingMap = AppSettings.preferences.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)

    /**
     * Starts disabled. The mapExpanded observer in onCreateView enables it only while the map is
     * expanded, so Back then collapses the map instead of being handled elsewhere.
     */
    @JvmField val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            mapViewHolder?.run {
                viewModel.setMapExpanded(false)
            }
        }
    }

    override fun createEmptyState(): ActionMenuState? {
        return ActionMenuState(4)
    }

    override fun onPermissionsStateChanged(permissions: Map<String, Boolean>) {
        currentPositionResolver?.onPermissionStateChange(permissions)
    }

    /**
     * Runs before onCreate and onCreateView. It creates the binding holder and registers the
     * result listeners that the later views depend on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Initialize view model holder for bindings.
        viewModelHolder = RequestViewModelHolder(requestParamsHolder.requestData, StationTableHost(this.context))

        // All three keys share one handler. Inside it, the key decides which control regains focus
        // after a cancel and which default mode a result uses.
        FragmentResultManager.run {
            registerListener("stationBoardLocation", this@OptionsFragment) { requestKey, result ->
                onLocationSearchResult(requestKey, result)
            }
            registerListener("stationBoardDirection", this@OptionsFragment) { requestKey, result ->
                onLocationSearchResult(requestKey, result)
            }
            registerListener("StationTableLocationProxyNearbyLocation", this@OptionsFragment) { requestKey, result ->
                onLocationSearchResult(requestKey, result)
            }
        }
        locationPermissionChecker = LocationPermissionChecker(requireContext())

        hasDefaultActions = true
        // Registered with this fragment as the lifecycle owner, so the dispatcher removes the
        // callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The clear-input action is added only when this preference is true, and it defaults to
        // true. It resets the whole shared request, not just the options.
        if (AppSettings.preferences.getBoolean("STATIONTABLE_REQUEST_RESET_INPUT", true)) {
            val action = addSimpleMenuAction(
                R.string.haf_action_clear_input,
                5,
            ) { requestParamsHolder.reset() }
            action.setShowAsActionIfRoom(false)
        }

        setTitle(R.string.haf_nav_title_timetable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda hands the proxy the request that is current each time it is invoked, rather
        // than the value at creation time.
        locationResultHandler = StationTableLocationProxy(
            this,
            FragmentNavigation.getNavigationProvider(this),
            { requestParamsHolder.current },
            ObservedStateHandler(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        if (!::rootView.isInitialized) {
            // The expanding map layout wins regardless of height. Otherwise a screen shorter than
            // the threshold dimension gets the scrolling root. For example, if the threshold
            // resolves to 1200 px, a 1000 px tall display uses haf_root_layout_scrolling.
            val layoutResId = if (expandingMap) {
                R.layout.haf_screen_stationtable_request_root_expanding_map
            } else {
                val isSmallScreen = requireContext().resources.displayMetrics.run {
                    heightPixels < requireContext().resources.getDimensionPixelSize(R.dimen.haf_station_table_request_scrolling_height_threshold)
                }
                if (isSmallScreen) {
                    R.layout.haf_root_layout_scrolling
                } else {
                    R.layout.haf_root_layout_non_scrolling
                }
            }

            val root = inflater.inflate(layoutResId, container, false) as ViewGroup
            rootView = root

            val fragmentContainer: ViewGroup = root.findViewById(R.id.request_screen_container)
            if (compactStyle) {
                // The compact style is forced onto the context theme before inflating, so the
                // compact layout resolves its theme attributes from it. Later inflations with this
                // context see the changed theme as well.
                requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
                inflater.inflate(R.layout.haf_screen_stationtable_request_compact, fragmentContainer, true)
            } else {
                inflater.inflate(R.layout.haf_screen_stationtable_request, fragmentContainer, true)
            }

            stationInput = root.findViewById(R.id.input_station)
            nearbyButton = root.findViewById(R.id.button_nearby_locations)
            GraphicUtils.invalidateVectorCache(nearbyButton)
            currentPositionButton = root.findViewById(R.id.button_current_position)
            GraphicUtils.invalidateVectorCache(currentPositionButton)

            // Only one of the two location buttons is made visible here, depending on
            // current-position mode.
            if (AppSettings.preferences.isCurrentPositionMode()) {
                currentPositionButton?.visibility = View.VISIBLE
            } else {
                nearbyButton?.visibility = View.VISIBLE
            }
            nowButton = root.findViewById(R.id.button_now)
            // Direction-only mode inflates a toggle-button layout and uses it as both
            // directionButton and optionsButton. Otherwise an image-button layout is inflated and
            // cast to Button.
            root.findViewById<ViewStub?>(R.id.button_options)?.let { vs ->
                if (AppSettings.preferences.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
                    vs.layoutResource = R.layout.haf_view_togglebutton_options
                    directionButton = vs.inflate().findViewById(R.id.button_options)
                    optionsButton = directionButton
                    directionButton?.setText(R.string.haf_title_stationlist_direction)
                } else {
                    vs.layoutResource = R.layout.haf_view_imagebutton_options
                    optionsButton = vs.inflate() as Button
                }
            }
            searchButton = root.findViewById(R.id.button_search)
            optionDescriptionView = root.findViewById(R.id.options_description)
            // The description stays visible only if showing it is enabled and request options are
            // not disabled.
            if (optionDescriptionView != null) {
                if (!AppSettings.preferences.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false)
                    || AppSettings.preferences.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)
                ) {
                    optionDescriptionView?.visibility = View.GONE
                }
            }
            // The reset button inside the description is kept only in direction-only mode.
            if (!AppSettings.preferences.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
                optionDescriptionView?.setResetButtonVisibility(View.GONE)
            }

            // Hide the option buttons when request options are disabled
            if (directionButton != null) {
                // The direction button gets its visibility set either way. A plain options button
                // is only ever hidden, never forced visible.
                if (!AppSettings.preferences.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)) {
                    directionButton?.visibility = View.VISIBLE
                } else {
                    directionButton?.visibility = View.GONE
                }
            } else if (optionsButton != null && AppSettings.preferences.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)) {
                optionsButton?.visibility = View.GONE
            }

            // The spacer is shown exactly when request options are disabled.
            ViewUtils.setVisible(
                root.findViewById<View>(R.id.spacer),
                AppSettings.preferences.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)
            )

            // The layout must contain button_search, otherwise the !! throws. The listener's
            // argument is the offline flag passed on to startStationSearch.
            searchButton!!.setOnSearchListener {
                startStationSearch(it)
            }
            stationInput?.setOnClickListener {
                locationResultHandler?.openLocationSearch("stationBoardLocation")
            }
            nearbyButton?.setOnClickListener {
                // The button stays disabled until NearbyLocationCallback re-enables it or onResume
                // does. This blocks repeated requests while one is pending.
                nearbyButton?.isEnabled = false
                locationResultHandler?.getNearbyLocations(NearbyStationsCallback(locationResultHandler!!, nearbyButton!!, requireContext()))
            }
            currentPositionButton?.setOnClickListener {
                currentPositionButton?.isEnabled = false
                locationResultHandler?.getCurrentPosition(NearbyLocationCallback(locationResultHandler!!, currentPositionButton!!))
            }
            nowButton?.setOnClickListener {
                stationTableTabs?.showDateTimePicker()
            }
            // The same listener serves both option buttons and the description view.
            val optionsClickListener = View.OnClickListener { stationTableTabs?.showOptions() }
            optionsButton?.setOnClickListener(optionsClickListener)
            directionButton?.setOnClickListener(optionsClickListener)
            if (optionDescriptionView != null) {
                optionDescriptionView?.setOnClickListener(optionsClickListener)
                // Both the reset button and a swipe reset only the options. The station input is
                // kept.
                optionDescriptionView?.setResetClickListener { requestParamsHolder.resetOptions() }
                optionDescriptionView?.setOnSwipeListener { requestParamsHolder.resetOptions() }
            }

            val builder = SearchOptionsHelper.Builder(requireContext())
            builder.fragment = this
            builder.paramsSource = requestParamsHolder
            builder.paramsTarget = requestParamsHolder
            builder.compact = compactStyle
            val optionsHelper = SearchOptionsHelper(builder)
            val preferences = AppSettings.preferences
            // The same key is read twice. Each direction is enabled when the string contains its
            // word, e.g. "DEPARTURE,ARRIVAL" enables both and "DEPARTURE" only departures. A
            // missing or unmatched value reaches the throw below.
            val departureTabs = preferences.getString("STATION_TABLE_TABS")
            val departureEnabled = departureTabs != null && departureTabs.contains("DEPARTURE")
            val arrivalTabs = preferences.getString("STATION_TABLE_TABS")
            val arrivalEnabled = arrivalTabs != null && arrivalTabs.contains("ARRIVAL")
            // Throwing here aborts view creation, so at least one of the two words must be
            // configured.
            if (!departureEnabled && !arrivalEnabled) {
                throw IllegalArgumentException("At least departure or arrival must be enabled")
            }
            optionsHelper.departureEnabled = departureEnabled
            optionsHelper.arrivalEnabled = arrivalEnabled
            stationTableTabs = optionsHelper
        } else if (rootView.parent != null) {
            (rootView.parent as ViewGroup).removeView(rootView)
        }

        // Everything below runs on every onCreateView, whether the root is fresh or reused. The
        // ViewModel is scoped to the fragment, so it outlives the view.
        val historyViewModel: HistoryViewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        // A history pick is forwarded with mode 600, the same default mode onLocationSearchResult
        // uses for every key except the direction key.
        historyViewModel.selectedLocation.observeEvent(viewLifecycleOwner) { location ->
            locationResultHandler?.onLocationSelected(location, 600)
        }

        // A ViewStub is replaced by its inflated content, so on a reused root this lookup returns
        // null and the history tabs are not inflated again.
        rootView.findViewById<ViewStub>(R.id.viewstub_history)?.let { vs ->
            val tabs = vs.inflate()
            tabs.findViewById<View>(R.id.tabhost_history).setTag(R.id.tag_expanding_map_trans_part, true)
        }
        historyTabs = StationTableTabs(
            this,
            LiveValueSetter(historyViewModel)
        )
        // Tab keys passed in the arguments take precedence over the STATIONTABLE_HISTORY_TABS
        // preference.
        val historyTabKeys = arguments?.getStringArray("ARG_TABS_KEYS")
        historyTabs?.setupTabs(
            this,
            rootView,
            R.id.tabhost_history,
            requireActivity(),
            locationResultHandler,
            historyTabKeys ?: AppSettings.preferences.getStringArray("STATIONTABLE_HISTORY_TABS", "")
        )
        // Selections go through onTabDisplayed, which drops repeats of the tab already reported.
        historyTabs?.observeSelectedTab(viewLifecycleOwner) { tag ->
            onTabDisplayed(tag)
        }

        if (expandingMap) {
            if (rootView.findViewById<View?>(R.id.container_map) != null) {
                val fragmentContainer = rootView.findViewById<View>(R.id.request_screen_container)
                val expandingMapController = ExpandingMapController(this, fragmentContainer, requireActivity())
                // A controller is built on each view creation, but animators, the gesture detector
                // and the layout listener are registered only when the map screen is first
                // created.
                if (mapViewHolder == null) {
                    @Suppress("UNUSED_VARIABLE")
                    val mapConfigurations: HashMap<String, MapConfiguration> = MapConfigurationRegistry.configurations
                    mapViewHolder = expandingMapController.createMapScreen("picker_station_board")
                    expandingMapController.registerAnimators(mapViewHolder!!.viewModel)
                    expandingMapController.registerGestureDetector(mapViewHolder!!.viewModel)
                    expandingMapController.addLayoutListener(mapViewHolder!!.viewModel)
                }
                mapViewHolder!!.viewModel.expandingMapEnabled.updateValue(expandingMap)
                // Enables the back callback only for true. Null or false both disable it.
                mapViewHolder!!.viewModel.mapExpanded.observe(viewLifecycleOwner) { expanded ->
                    backPressedCallback.isEnabled = expanded == true
                }
                // The same map fragment is put into the current container each time.
                // commitAllowingStateLoss does not throw after state is saved, but such a commit
                // can be lost on restore.
                childFragmentManager.beginTransaction()
                    .disallowAddToBackStack()
                    .replace(R.id.container_map, mapViewHolder!!.fragment)
                    .commitAllowingStateLoss()
            }
        }
        // Both !! uses require the layout to contain input_station.
        stationInput!!.setHint(if (AppSettings.preferences.isCurrentPositionMode()) R.string.haf_hint_station_multi_departure else R.string.haf_hint_station)
        stationInput!!.isSelected = true
        bindInputText(stationInput, viewModelHolder.locationText)
        stationInput?.let { BindingUtils.bindFocussed(it, this, viewModelHolder.locationFocused) }
        nearbyButton?.let { BindingUtils.bindFocussed(it, this, viewModelHolder.nearbyFocused) }
        stationInput?.let { BindingUtils.bindContentDescription(it, this, viewModelHolder.locationContentDescription) }
        bindText(nowButton, viewModelHolder.timeText)
        // Description observers are attached only when the description is shown or direction-only
        // mode is on.
        if (optionDescriptionView != null && (AppSettings.preferences.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false) || AppSettings.preferences.getBoolean(
                "ANAB_OPT_DIRECTION_ONLY", false
            ))
        ) {
            viewModelHolder.optionsDescription.observe(viewLifecycleOwner) { optionDescriptionView?.setDescriptionText(it) }
            viewModelHolder.optionsModified.observe(viewLifecycleOwner) { value ->
                optionDescriptionView?.setIsRequestModified(value)
            }
        }
        if (optionsButton != null) {
            // The options button shows as selected while any option is active. A null value counts
            // as inactive.
            viewModelHolder.hasActiveOptions.observe(viewLifecycleOwner) { active ->
                optionsButton?.isSelected = active == true
            }
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "stationboard-main")

        stationTableTabs?.onResume()
        // Focusing is posted to the UI thread. The true argument is passed unchanged to
        // focusFirstEmptyInput.
        AppUtils.runOnUiThread { focusFirstEmptyInput(requireView(), true) }

        // Because onStop cleared currentTab, this reports the visible tab again after each stop
        // and restart.
        historyTabs?.currentTabKey()?.let { tag ->
            onTabDisplayed(tag)
        }

        // Re-enables both location buttons in case a pending callback never returned.
        nearbyButton?.isEnabled = true
        currentPositionButton?.isEnabled = true

        val arguments = arguments
        // The start-search flag is removed before searching, so resuming later does not repeat the
        // search. setArguments covers the case where the fragment is already resumed.
        if (arguments != null && arguments.getBoolean("ARG_STATION_TABLE_START_SEARCH", false)) {
            arguments.remove("ARG_STATION_TABLE_START_SEARCH")
            startStationSearch(arguments.getBoolean("ARG_STATION_TABLE_OFFLINE", false))
        }
    }

    override fun onStart() {
        super.onStart()
        // Requests a location update whenever the current request starts at the current position.
        if (requestParamsHolder.current.startLocation?.type == Location.TYP_CURRENT_POS) {
            LocationServiceFactory.getLocationService(requireContext()).requestLocation(LocationRequestFactory.create())
        }
    }

    override fun onStop() {
        super.onStop()
        currentTab = null
        currentPositionResolver?.cancel()
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Only acts on an already resumed fragment. Otherwise the flag stays in the arguments and
        // onResume consumes it, so the search starts once either way.
        if (isResumed && args != null && args.getBoolean("ARG_STATION_TABLE_START_SEARCH", false)) {
            args.remove("ARG_STATION_TABLE_START_SEARCH")
            startStationSearch(args.getBoolean("ARG_STATION_TABLE_OFFLINE", false))
        }
    }

    fun onLocationSearchResult(requestKey: String, bundle: Bundle) {
        // On cancel, focus returns to the control that opened the search. A cancelled direction
        // search changes no focus.
        if (bundle.getBoolean("LocationSearch.Canceled")) {
            when (requestKey) {
                "StationTableLocationProxyNearbyLocation" -> {
                    viewModelHolder.nearbyFocused.postValue(true)
                }

                "stationBoardLocation" -> {
                    viewModelHolder.locationFocused.postValue(true)
                }
            }
            return
        }

        // A ResultId in the bundle overrides the default. Without one, a "stationBoardDirection"
        // result uses 700 and the other keys use 600.
        val mode = bundle.getInt("LocationSearch.ResultId",
            if ("stationBoardDirection" == requestKey) 700 else 600
        )
        locationResultHandler?.let { handler ->
            handler.onLocationSelected(bundle.getLocation("LocationSearch.ResultLocation"), mode)
        }

        // After a nearby or direction result, focus moves to the station input. A station result
        // leaves focus alone.
        if ("stationBoardLocation" != requestKey)
            viewModelHolder.locationFocused.postValue(true)
    }

    fun startStationSearch(offline: Boolean) {
        val activity = requireActivity()
        val navigationProvider = FragmentNavigation.getNavigationProvider(this)
        Webbug.trackEvent("stationboard-request-triggered", Webbug.Parameter("type", "initial"))
        // The task receives the request that is current at call time and runs on a new plain
        // thread.
        val task = ConnectionSearchTask(
            activity,
            this,
            navigationProvider,
            permissionsRequest,
            requestParamsHolder.current,
            SearchRequestCallback(activity, navigationProvider, offline)
        )
        Thread(task).start()
    }

    fun onTabDisplayed(tag: String) {
        // Repeated reports of the same tab are ignored, so each tab switch is tracked once.
        if (tag == currentTab) {
            return
        }
        currentTab = tag
        Webbug.trackEvent("stationboard-tab-displayed", Webbug.Parameter("type", TrackingUtils.getTrackingParamForTab(tag)))
    }

    /**
     * An inner class, so it can read the fragment's isVisible and requestParamsHolder.
     */
    inner class SearchRequestCallback(
        activity: FragmentActivity,
        navigationProvider: ViewNavigationProvider,
        private val offline: Boolean
    ) : LocationResolveFlow.ResolveCallback {

        private val context: Context = activity
        private val navigation: ViewNavigation = navigationProvider

        override fun onResolveFailed(req: RequestParams, reason: ErrorReason, problemLocation: Location?) {
            context.let {
                val message = ErrorMessageFormatter.formatErrorForOutput(it, reason, problemLocation)
                // The error toast appears only while the fragment is visible and the formatted
                // message is non-empty.
                if (isVisible && !TextUtils.isEmpty(message)) {
                    UiUtils.showToast(it, message, Toast.LENGTH_LONG)
                }
            }
        }

        override fun onResolveDone(params: RequestParams) {
            // The cast throws ClassCastException for any other params type.
            params as DepartureRequestParams
            val screen = ScreenFactory.createScreen(null, params, false, offline)
            // Navigation happens first. Then the shared request, history and shortcuts are updated
            // with the resolved params.
            navigation.navigateTo(screen, null, 7)
            requestParamsHolder.updateRequest(params)
            History.add(params)
            val shortcutRepository = ShortcutRepository(context)
            // The shortcut write runs in a coroutine on Dispatchers.Default in a fresh scope, so
            // it is not cancelled with the fragment.
            CoroutineScope(Dispatchers.Default).launch {
                shortcutRepository.addRequest(params)
            }
        }
    }

    /**
     * Holds the proxy and the button weakly, so a pending request does not keep them alive. If
     * either has been collected, its part of the result is skipped.
     */
    open class NearbyLocationCallback(handler: StationTableLocationProxy, button: ImageButton) : LocationListener {

        val handlerRef: WeakReference<StationTableLocationProxy> = WeakReference(handler)
        val buttonRef: WeakReference<View> = WeakReference(button)

        override fun onLocationResult(result: Location?, mode: Int) {
            handlerRef.get()?.apply {
                onLocationSelected(result, mode)
            }
            // Re-enabling the button is posted to the UI thread, because the result may arrive on
            // another thread.
            AppUtils.runOnUiThread { buttonRef.get()?.apply { isEnabled = true } }
        }
    }

    class NearbyStationsCallback(handler: StationTableLocationProxy, button: ImageButton, context: Context) : NearbyLocationCallback(handler, button) {

        val contextRef: WeakReference<Context> = WeakReference(context)

        /**
         * If the result and the context are both present, the location is rebuilt with the
         * localized "nearby stations" title, every other field is copied, and the last argument is
         * null. Otherwise the result passes through unchanged.
         */
        override fun onLocationResult(result: Location?, mode: Int) {
            val context = contextRef.get()
            var location = result
            if (result != null && context != null) {
                val title = context.getString(R.string.haf_nearby_stations)
                location = Location(
                    title,
                    result.type,
                    result.geoPoint,
                    result.altitude,
                    result.stationNumber,
                    result.provider,
                    result.distance,
                    result.remoteId,
                    result.isToRefine,
                    result.icon,
                    result.iconResource,
                    result.productMask,
                    result.wasCurrentPosition,
                    result.accuracyInMeters,
                    result.infotexts,
                    result.interAppUrl,
                    result.websiteURL,
                    result.dataGrids,
                    result.messages,
                    result.mainMast,
                    result.isMapSelectable,
                    result.tariff,
                    result.extCont,
                    result.description,
                    result.contentStyle,
                    result.mapDisplayMode,
                    result.mapMarkerContentStyleTemplateId,
                    result.isFavorable,
                    result.hasDetails,
                    result.products,
                    result.childLocations,
                    result.floorInfo,
                    null
                )
            }
            // Nearby results are always passed on with the nearby result id
            super.onLocationResult(location, 500)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

// The departures request screen under the name the navigation gives it.
typealias StationTableRequestScreen = OptionsFragment
