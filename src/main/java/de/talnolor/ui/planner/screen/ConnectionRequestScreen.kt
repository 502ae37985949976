/*
 * Builds the trip planner request screen as a fragment that either stands alone or sits as a
 * header above results. onCreate reads the arguments, creates the view model and the
 * RequestActions presenter, and adds optional menu actions. onCreateView picks a root layout and
 * inflates the request form into it. It then wires the header view, the optional take-me-there
 * bar, the history tabs and the smart review view, starts the presenter and subscribes observers.
 * The lastTrackedTab field is shared by onResume, onStop and trackTab so the same tab event is not
 * sent twice in a row.
 */
package de.talnolor.ui.planner.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.core.ActionMenuState
import app.core.AppSettings
import app.core.ChangeObserver5
import app.core.ClearInputListener
import app.core.ConnectionRequestLocationListener
import app.core.ConnectionRequestStore
import app.core.ConnectionRequestViewModel
import app.core.DestinationCandidateObserver
import app.core.HistoryController
import app.core.HistorySelectionObserver
import app.core.HistoryViewModel2
import app.core.LocationHistoryObserver
import app.core.MapScreenResult
import app.core.MenuAction
import app.core.MyTrainListener
import app.core.NavigationProvider
import app.core.OriginCandidateObserver
import app.core.RequestActions
import app.core.RequestObserver
import app.core.ScreenFragment
import app.core.ScreenPostInterceptor
import app.core.SmartReviewVisibility
import app.core.SwitchObserver2
import app.core.SwitchingObserver2
import app.core.TabSelectionObserver
import app.core.TakeMeThereItemContext
import app.core.TripPlannerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.data.history.History
import de.talnolor.planner.TripPlannerConfiguration
import de.talnolor.reviews.view.SmartReviewView
import de.talnolor.tracking.Webbug
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeEvent

class ConnectionRequestScreen : ScreenFragment(), TripPlannerView {

    /**
     * Set in onCreateView; applyConfiguration checks it to decide whether the view model needs a
     * refresh.
     */
    var rootView: ViewGroup? = null

    /**
     * Read from a setting in onCreate; selects the compact form layout and its theme overlay in
     * onCreateView.
     */
    var compactStyle = false

    /**
     * True only in standalone mode with the REQUEST_EXPANDING_MAP setting on; selects the
     * expanding-map root layout.
     */
    var expandingMap = false

    var dragAndDropLayout: DragAndDropLayout? = null

    /**
     * Last tab sent to tracking; cleared in onStop so the next onResume reports the tab again.
     */
    var lastTrackedTab: String? = null

    var tripPlannerState: MapScreenResult? = null

    var historyController: HistoryController? = null

    var clearInputAction: MenuAction? = null

    var myTrainAction: MenuAction? = null

    override fun getSearch(): ConnectionSearch = ConnectionSearch

    /**
     * Comes from the arguments; when true it disables the expanding map and the history tabs,
     * skips screen tracking and changes the take-me-there rule.
     */
    var usedAsHeaderInResult = false

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConnectionRequestViewModel

    /**
     * Returns a new ActionMenuState on every call rather than a shared one.
     */
    override fun getMenuState(): ActionMenuState? {
        return ActionMenuState(1)
    }

    /**
     * Built in onCreate from the view model, so it must be assigned after viewModel.
     */
    lateinit var presenter: RequestActions

    override fun applyConfiguration(configuration: TripPlannerConfiguration) {
        // The work is deferred to the lifecycle's CREATED event, which fires after the fragment's
        // onCreate, so presenter and viewModel already exist. If the lifecycle is already past
        // that state, the event is dispatched as soon as the observer is added.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removes itself so the configuration is applied only once and is not held
                // afterwards.
                lifecycle.removeObserver(this)
                val nextLocation = configuration.nextLocation
                // Both null and -1 mean there is no location to set; any other value, including 0,
                // is copied into the input state and pushed out by updateInput.
                if (nextLocation != null && nextLocation != -1) {
                    presenter.inputState.nextLocation = nextLocation
                    presenter.updateInput()
                }

                // Usually null on the first create because onCreateView has not run yet; it is
                // non-null only when the configuration arrives after the view exists.
                if (rootView != null) {
                    AppUtils.runOnUiThread { viewModel.refresh() }
                }

                // Runs after the location update above, so an automatic search uses the new input.
                if (configuration.autoStartSearch) {
                    // pass offlineMode flag to presenter
                    presenter.startSearch(configuration.offline)
                }
            }
        })
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        // If the presenter has no position helper or resolver, the permission result is dropped.
        val positionHelper = presenter.positionHelper
        positionHelper?.positionResolver?.onPermissionStateChange(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postWithInterceptor(ScreenPostInterceptor(this, 4))
        val args = requireArguments()
        usedAsHeaderInResult =
            args.getBoolean(ARG_USED_AS_HEADER_IN_RESULT, false)
        // A missing argument falls back to MANUAL_ONLY; a string that names no enum constant makes
        // valueOf throw IllegalArgumentException.
        val searchTrigger =
            MainConfig.PositioningMode.valueOf(args.getString(ARG_SEARCH_TRIGGER, "MANUAL_ONLY"))
        // Built directly instead of through ViewModelProvider, so every onCreate gets a fresh
        // instance.
        viewModel = ConnectionRequestViewModel(requireContext())

        val activity = requireActivity()
        val viewNavigation = NavigationProvider.getViewNavigation(this)
        presenter = RequestActions(viewModel, this, searchTrigger, activity, viewNavigation)

        setTitle(R.string.haf_nav_title_planner)
        compactStyle = AppSettings.instance.getBoolean("REQUEST_COMPACT_STYLE", false)

        hasDefaultActions = true
        // The clear-input action is on by default, while the my-train action below is off unless
        // its setting is enabled.
        if (AppSettings.instance.getBoolean("CONN_REQUEST_RESET_INPUT", true)) {
            clearInputAction = addSimpleMenuAction(
                R.string.haf_action_clear_input,
                20, ClearInputListener(this, 1)).setShowAsActionIfRoom(false)
        }

        if (AppSettings.instance.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE_ACTION_MENU", false)) {
            myTrainAction = addSimpleMenuAction(
                R.string.haf_action_my_train_as_departure,
                0, MyTrainListener(this, 1)).
                setShowAsActionIfRoom(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Header mode never uses the expanding map, whatever the setting says.
        expandingMap =
            !usedAsHeaderInResult && AppSettings.instance.getBoolean("REQUEST_EXPANDING_MAP", false)
        var layoutResId: Int
        if (expandingMap) {
            layoutResId = R.layout.haf_request_screen_root_expanding_map

        } else {
            layoutResId = R.layout.haf_root_layout_non_scrolling
            val res = resources
            // Short screens get the scrolling root. For example, a 1200 px display with a 1400 px
            // threshold takes the scrolling layout, and a 1600 px one keeps the non-scrolling
            // layout.
            if (res.displayMetrics.heightPixels <
                res.getDimensionPixelSize(R.dimen.haf_connection_request_scrolling_height_threshold)
            ) {
                layoutResId = R.layout.haf_root_layout_scrolling
            }
        }
        val rootView = inflater.inflate(
            layoutResId,
            container, false
        ) as ViewGroup
        this.rootView = rootView
        val requestScreenContainer =
            rootView.findViewById<ViewGroup>(R.id.request_screen_container)
        if (compactStyle) {
            // The overlay is applied to the theme before inflating, so the compact layout resolves
            // the overridden attributes; passing true forces them over existing values.
            requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            inflater.inflate(
                R.layout.haf_screen_connection_request_compact,
                requestScreenContainer, true
            )
        } else {
            inflater.inflate(
                R.layout.haf_screen_connection_request,
                requestScreenContainer, true
            )
        }
        dragAndDropLayout = rootView.findViewById(R.id.drag_and_drop_container)
        val connectionRequestHeaderView: ConnectionRequestHeaderView =
            rootView.findViewById(R.id.connection_request_header)
        connectionRequestHeaderView.setViewModel(viewModel, this)
        connectionRequestHeaderView.setActions(presenter)
        // Standalone mode is simply the opposite of header mode.
        viewModel.standaloneMode.setValue(!usedAsHeaderInResult)
        viewModel.viewCreated = true
        // This listener is cleared again in onDestroyView.
        dragAndDropLayout?.setDragAndDropEventListener(ConnectionRequestLocationListener(this))
        // Since && binds tighter than ||, the bar needs the global switch plus one case.
        // Standalone needs bar position 2; header mode needs TAKEMETHERE_BAR_IN_UNIFIED_PLANNER.
        // For example, standalone with position 1 hides it.
        val showTakeMeThere =
            (AppSettings.instance.isTakeMeThereEnabled()
                    && (!usedAsHeaderInResult
                    && AppSettings.instance.getTakeMeThereBarPosition() == 2
                    ||
                    usedAsHeaderInResult
                    && AppSettings.instance.getBoolean("TAKEMETHERE_BAR_IN_UNIFIED_PLANNER", false)))

        val takeMeThere =
            rootView.findViewById<TakeMeThereView>(R.id.list_take_me_there)
        val takeMeThereContainer = rootView.findViewById<View>(R.id.tmt_container)
        // Layouts without the bar return null, and then neither view is touched; the container's
        // visibility follows the bar's.
        if (takeMeThere != null) {
            ViewUtils.setVisible(takeMeThere, showTakeMeThere)
            ViewUtils.setVisible(takeMeThereContainer, showTakeMeThere)
            if (showTakeMeThere) {
                val takemethereitemlistener =
                    ConnectionTakeMeThereItemListener(
                        requireContext(),
                        NavigationProvider.getViewNavigation(this),
                        this,
                        1
                    )
                takeMeThere.setListener(
                    takemethereitemlistener,
                    TakeMeThereItemContext(requireContext()),
                    "tripplanner"
                )
            }
        }
        val hideHistory =
            requireArguments().getBoolean(ARG_HISTORY_TABS_DISABLED, false)
        // History tabs appear only in standalone mode when the arguments do not disable them; a
        // layout without the stub skips the whole block.
        if (!hideHistory && !usedAsHeaderInResult) {
            val historyViewStub = rootView.findViewById<ViewStub>(R.id.viewstub_history)
            if (historyViewStub != null) {
                val tabbedHistoryView = historyViewStub.inflate()
                val historyTabHost =
                    tabbedHistoryView.findViewById<View>(R.id.tabhost_history)
                historyTabHost.setTag(R.id.tag_expanding_map_trans_part, true)
                historyController = HistoryController(this)
                // Scoped to this fragment through ViewModelProvider, unlike the request view
                // model.
                val historyViewModel: HistoryViewModel2 = ViewModelProvider(this).get(HistoryViewModel2::class.java)
                historyViewModel.station.observeEvent(
                    getViewLifecycleOwner(), ChangeObserver5(this, 1)
                )
                // Unlike the take-me-there bar listener, this one receives the view lifecycle
                // owner instead of the fragment.
                val takeMeThereListener =
                    ConnectionTakeMeThereItemListener(
                        requireContext(),
                        NavigationProvider.getViewNavigation(this),
                        viewLifecycleOwner,
                        1
                    )
                historyViewModel.originCandidate.observeEvent(
                    viewLifecycleOwner,
                    OriginCandidateObserver(this, takeMeThereListener)
                )
                historyViewModel.smartLocation.observeEvent(
                    viewLifecycleOwner,
                    SwitchObserver2(this, 2)
                )
                historyViewModel.connection.observeEvent(
                    viewLifecycleOwner, HistorySelectionObserver(this, 2)
                )
                historyViewModel.destinationCandidate.observeEvent(
                    viewLifecycleOwner,
                    DestinationCandidateObserver(this, 1)
                )
                // The controller works on the presenter and its history selection, both built in
                // onCreate.
                historyController?.initialize(
                    viewLifecycleOwner,
                    rootView,
                    R.id.tabhost_history,
                    requireActivity(),
                    presenter,
                    presenter.historySelection
                )
                historyController?.observeSelectedTab(viewLifecycleOwner, TabSelectionObserver(this, 2))
            }
        }
        // Each ?.apply returns the same view, so the three steps run in order and all are skipped
        // if the layout has no review view.
        rootView
            .findViewById<SmartReviewView>(R.id.view_smartreview)
            ?.apply {
                val useDialog = AppSettings.instance.getBoolean("SMARTREVIEW_AS_DIALOG", false)
                // It stays GONE when the review is shown as a dialog, when the Play Store is
                // missing, when there is no database, when the rules fail, or when GONE was
                // requested.
                var newVisibility = View.GONE
                if (!useDialog) {
                    val helper = reviewHelper
                    val database = helper.database
                    val showSmartreview = AppUtils.isPlayStoreAvailable(helper.context) &&
                            database != null && helper.rules.isFulfilled(database)
                    if (showSmartreview && requestedVisibility != View.GONE) {
                        newVisibility = View.VISIBLE
                    }
                }
                visibility = newVisibility
            }
            ?.apply {
                // Only an actually shown review is counted as displayed.
                if (visibility == View.VISIBLE) {
                    Webbug.trackEvent("smartratings-displayed")
                }
            }
            ?.apply {
                setStateChangedListener(SmartReviewVisibility(this))
            }

        // Started after all views and listeners are wired.
        presenter.start()

        // These observers are bound to the view lifecycle, so they detach when the view is
        // destroyed.
        viewModel.requestParamsHolder.liveData.observe(viewLifecycleOwner, RequestObserver(this))

        ConnectionRequestStore.instance.liveData.observe(
            viewLifecycleOwner,
            SwitchingObserver2(this, 0)
        )

        History.getLocationHistory().liveItems.observe(
            viewLifecycleOwner, LocationHistoryObserver(this, 1))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dragAndDropLayout?.setDragAndDropEventListener(null)
    }

    override fun onResume() {
        super.onResume()
        if (!usedAsHeaderInResult) {
            Webbug.trackScreen(requireActivity(), "tripplanner-main")
        }
        presenter.lifecycleHelper.onResume()
        // The active tab is null before the history UI exists, and there is no history controller
        // in header mode.
        historyController?.getActiveTab()?.also(::trackTab) // track tab only if ui is already initialized
    }

    override fun onStop() {
        super.onStop()
        // Resetting here means returning from the background reports the tab again, while a plain
        // pause and resume does not.
        lastTrackedTab = null
    }

    fun trackTab(tab: String) {
        // send the currently active tab to tracker
        if (tab == lastTrackedTab) {
            return  // do not track same state twice
        }
        lastTrackedTab = tab
        Webbug.trackEvent(
            "tripplanner-tab-displayed", Webbug.TrackingParam2(
                "type",
                TrackingUtils.getTrackingParamForTab(tab)
            )
        )
    }

    companion object {
        const val DEFAULT_ZERO = 0

        private const val ARG_SEARCH_TRIGGER = "ConnectionRequestScreen.ARG_SEARCH_TRIGGER"
        private const val ARG_HISTORY_TABS_DISABLED = "ConnectionRequestScreen.ARG_HISTORY_TABS_DISABLED"
        private const val ARG_USED_AS_HEADER_IN_RESULT = "ConnectionRequestScreen.ARG_USED_AS_HEADER_IN_RESULT"

        /**
         * The argument keys are private, so this is the way to build the arguments onCreate
         * expects; without arguments, requireArguments throws IllegalStateException. The
         * positioning mode is stored by name so that valueOf in onCreate can read it back.
         */
        @JvmStatic
        fun newInstance(
            searchTrigger: MainConfig.PositioningMode,
            historyTabsDisabled: Boolean,
            usedAsHeaderInResult: Boolean
        ): ConnectionRequestScreen {
            val connectionRequestScreen = ConnectionRequestScreen()
            val bundle = Bundle()
            bundle.putString(ARG_SEARCH_TRIGGER, searchTrigger.name)
            bundle.putBoolean(ARG_HISTORY_TABS_DISABLED, historyTabsDisabled)
            bundle.putBoolean(ARG_USED_AS_HEADER_IN_RESULT, usedAsHeaderInResult)
            connectionRequestScreen.setArguments(bundle)
            return connectionRequestScreen
        }
    }
}
