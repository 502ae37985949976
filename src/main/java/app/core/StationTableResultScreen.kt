/*
 * Shows one station board, departures or arrivals, as a pull-to-refresh list. onCreate puts a
 * StationTableFacade into a slot of the LocationDetailsViewModel only when that slot is empty, so
 * a recreated screen reuses it. onCreateView builds the list and observes the facade's LiveData
 * for results, loading state, status texts and toasts, then starts the first search only if
 * loading has not begun. Item taps open journey details with a context assembled from the entry
 * and its result. onResume starts a background refresh that onPause cancels, and view-mode changes
 * are tracked without repeats.
 */
package app.core

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.SearchMode
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.tracking.Webbug
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import de.talnolor.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class StationTableResultScreen : BaseFragment3() {

    /**
     * Created in onCreateView; the item-click lambda reads its current data for paging.
     */
    lateinit var adapter: StationListAdapter
    /**
     * Started in onResume and cancelled in onPause, so onPause relies on onResume having run
     * first.
     */
    lateinit var onlineRefreshJob: Job

    /**
     * Views from onCreateView; each stays null when the layout lacks its id.
     */
    var emptyView: TextView? = null
    var offlineTextView: TextView? = null
    var connectionDateView: TextView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Only read in requestRefresh: while true, no new online search starts and the swipe spinner
     * mirrors this flag.
     */
    var hasPendingRequest = false
    /**
     * Last facade the filter LiveData delivered; null until the first emission, so offline-button
     * taps and refreshes before then do nothing.
     */
    var facade: StationTableFacade? = null
    var stationList: RecyclerView? = null

    /**
     * Cleared when results arrive, otherwise it mirrors the facade's loadingState.
     */
    var isLoading = false
    /**
     * When true, the next requestRefresh only clears it and syncs the spinner instead of
     * searching.
     */
    var refreshPending = false
    /**
     * Wall-clock millis of the latest loadingState change, whether loading started or ended.
     */
    var lastRefreshTime = 0L
    var isCountdownEnabled = false
    var isGroupedEnabled = false
    /**
     * Label last sent by trackOverview; reset in onResume so each resume sends the label again.
     */
    var lastTrackedOverview: String? = null

    /**
     * Built on first use, which needs an attached fragment because requireContext throws
     * otherwise.
     */
    private val contextLazy by lazy { ListContext(requireContext()) }
    /**
     * Read once from the arguments; requireArguments throws if the screen has no arguments bundle.
     */
    private val isDepartureLazy by lazy { requireArguments().getBoolean(ARG_IS_DEPARTURE) }

    /**
     * Assigned in onCreate, before onCreateView uses it.
     */
    lateinit var viewModel: LocationDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ScopedViewModels.getForScreen(requireActivity(), this)

        // Departures are kept in arrivalFilter and arrivals in departureFilter; onCreateView
        // observes the same slot, so both places must stay matched.
        val filterData = if (isDeparture) {
            viewModel.arrivalFilter
        } else {
            viewModel.departureFilter
        }
        // Only an empty slot gets a new facade, so a recreated screen keeps the existing facade
        // and its results.
        if (filterData.value == null) {
            val request = StationBoardRequest(viewModel.requestParams)
            // A missing time is stored as -1; any value not above 0 becomes null, while a positive
            // millis value becomes a MyCalendar for that instant.
            val requestedTimeInMillis = requireArguments().getLong(ARG_REQUEST_TIME, -1)
            request.setRequestDate(
                requestedTimeInMillis.takeIf { it > 0 }?.let { MyCalendar(it) }, false
            )
            request.isDeparture = isDeparture
            // Runs in the view model's scope, so its work outlives the fragment's views until the
            // view model is cleared.
            val facade = StationTableFacade(
                request,
                viewModel.getApplication(),
                viewModel.viewModelScope,
                viewModel.productFilterCount,
                viewModel.headerLoadingState,
                viewModel.arrivalLoadingState,
                viewModel.offlineOnly
            )
            // request.isDeparture was just set from isDeparture, so this writes the same slot that
            // filterData refers to.
            if (request.isDeparture) {
                viewModel.arrivalFilter.value = facade
            } else {
                viewModel.departureFilter.value = facade
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.haf_screen_stationtable_result, container, false)
        val rootView = view as ViewGroup
        // Makes links in the empty-state text tappable.
        emptyView = rootView.findViewById<TextView>(R.id.list_empty)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
        swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_stations)?.apply {
            // Pull-to-refresh is allowed only when the config enables it and the search method is
            // not offline-only.
            isEnabled = MainConfig.instance.shouldPullToRefresh() && isOnlineAllowed
            setOnRefreshListener {
                // Runs requestRefresh as a coroutine in the fragment's lifecycleScope, which drops
                // it once that scope is cancelled.
                lifecycleScope.launch {
                    requestRefresh()
                }
            }
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
        }
        offlineTextView = rootView.findViewById(R.id.text_offline)
        connectionDateView = rootView.findViewById(R.id.text_connection_date)
        rootView.findViewById<TextView?>(R.id.button_search_offline)?.apply {
            setOnClickListener { facade?.startSearch(SearchMode.OFFLINE) }
            // The offline button is shown only while offlineSearchAvailable says so.
            BindingUtils.bindVisibleOrGone(this, viewLifecycleOwner, viewModel.offlineSearchAvailable)
        }

        val list = rootView.findViewById<RecyclerView>(R.id.list_station)
        adapter = StationListAdapter(
                requireContext(),
                viewLifecycleOwner,
                isDeparture,
                onItemClick@{ item, clickArea, detailsId, position, result ->
                    val context = activity ?: return@onItemClick
                    // Area 0 only toggles the entry's history; any other area opens journey
                    // details.
                    if (clickArea == 0) {
                        item.toggleHistory()
                    } else {
                        // The cast follows isDeparture, so the list's items must be Departure for
                        // departures and Arrival for arrivals.
                        val locationId = if (isDeparture) {
                            (item as Departure).destinationLocationId
                        } else {
                            (item as Arrival).originLocationId
                        }
                        // Entries without a location id are ignored entirely, including tracking.
                        if (locationId != null) {
                            Webbug.trackEvent(
                                "stationboard-cell-clicked", Webbug.TrackingParam2("type", "journey")
                            )
                            // The local shadows a detailsContext declared outside this lambda and
                            // is reassigned from each with-call's return value.
                            var detailsContext = detailsContext
                            if (detailsId != null) {
                                detailsContext = detailsContext
                                        .withSelectedDate(result.requestDate)
                                        .withOfflineOnly(result.isDeprecatedOfflineOnlyRequest)
                                // A negative nodeDest gives no destination location.
                                val destLocation = if (detailsId.nodeDest >= 0) {
                                    result.getLocationContainer().getLocation(detailsId.nodeDest).copyUnlessLocked()
                                } else null
                                // Only arrivals pass the destination location to withDateOfStart;
                                // departures use the three-argument form.
                                if (item is Arrival) {
                                    detailsContext = detailsContext.withDateOfStart(
                                        item.scheduledTime, item.realtimeTime, item.delay, destLocation
                                    )
                                    // The journey id goes to JourneyDetailsActivity through a
                                    // static field, not through the context.
                                    JourneyDetailsActivity.EXTRA_JOURNEY_ID = detailsId
                                } else {
                                    detailsContext = detailsContext.withDateOfStart(
                                        item.scheduledTime, item.realtimeTime, item.delay
                                    )
                                    JourneyDetailsActivity.EXTRA_JOURNEY_ID = detailsId
                                }
                            } else {
                                detailsContext = detailsContext.withOfflineOnly(
                                    result.isDeprecatedOfflineOnlyRequest
                                )
                            }
                            detailsContext.setJourneyFilter(JourneyFilterList.EMPTY)
                            // Paging is set only for a valid position and when the adapter holds
                            // data.
                            if (position != RecyclerView.NO_POSITION) {
                                adapter.currentData?.let { detailsContext.setPagingLocation(it, position) }
                            }
                            detailsContext.lastLocation = result.detailsLocation.copyUnlessLocked()
                            detailsContext.stationTableResult = result.result
                            detailsContext.stationTableElement = item
                            JourneyDetailsActivity.EXTRA_LOCATION = locationId
                            // Every field above must be set before this call, which hands the
                            // finished context over.
                            context.linkTo<JourneyDetailsActivity>(detailsContext)
                        }
                    }
                },
                { item, productId ->
                    activity?.let { ListUtils.onProductLogoClicked(it, item.result, productId) }
                }
        )
        list.adapter = adapter
        stationList = list
        // Each flag is updated before trackOverview, so the label sent reflects the new state.
        viewModel.countdownState.observe(viewLifecycleOwner) { isEnabled ->
            isCountdownEnabled = isEnabled
            trackOverview()
            adapter.setCountdownEnabled(isEnabled)
        }
        viewModel.groupedState.observe(viewLifecycleOwner) { isEnabled ->
            isGroupedEnabled = isEnabled
            trackOverview()
            adapter.setGroupedEnabled(isEnabled)
        }
        bindConnectionDate(connectionDateView, viewModel.groupedState)
        (if (isDeparture) viewModel.arrivalFilter else viewModel.departureFilter).observe(viewLifecycleOwner) { facade ->
            this.facade = facade

            Webbug.trackScreen(
                requireActivity(),
                "stationboard-overview",
                Webbug.TrackingParam2("type", if (facade.request.isDeparture) "departures" else "arrivals")
            )

            setTitle(facade.title)
            // Any results emission marks loading finished, even before loadingState reports false.
            facade.results.observe(viewLifecycleOwner) {
                isLoading = false
            }
            // While detached nothing in the empty view changes, but lastRefreshTime is still
            // updated.
            facade.loadingState.observe(viewLifecycleOwner) { isLoading ->
                context?.let { context ->
                    this.isLoading = isLoading
                    if (isLoading) {
                        emptyView?.setText(R.string.haf_ajs)
                        emptyView?.visibility = View.VISIBLE
                    } else if (facade.results.value?.isEmpty() == true) {
                        emptyView?.text = TalnolorMapper.getListEmptyMessage(
                            context,
                            contextLazy.himState,
                            if (isDeparture) R.plurals.haf_departures else R.plurals.haf_arrivals
                        )
                        emptyView?.visibility = View.VISIBLE
                    } else if (facade.connectionDate.value == null) {
                        // A failure text stays shown.
                        emptyView?.visibility = View.GONE
                    }
                }
                lastRefreshTime = System.currentTimeMillis()
            }
            facade.state.observe(viewLifecycleOwner, LoadingStatusHandler(this)::invoke)
            offlineTextView?.let {
                BindingUtils.bindText(it, viewLifecycleOwner, facade.offlineText)
                // Text and visibility of the offline hint both follow offlineText.
                BindingUtils.bindVisibleOrGoneOnNull(it, viewLifecycleOwner, facade.offlineText)
            }
            emptyView?.let {
                BindingUtils.bindText(it, viewLifecycleOwner, facade.connectionDate)
                BindingUtils.bindVisibleOrGoneOnNull(it, viewLifecycleOwner, facade.connectionDate)
            }
            facade.toastEvent.observeEvent(viewLifecycleOwner) { toastMessage ->
                activity?.showToast(toastMessage)
            }
            adapter.setupWithStationTableFacade(facade)
            // A facade with no loading state yet, as one just made in onCreate, starts its initial
            // search here once; a facade that has already loaded is not searched again.
            if (facade.loadingState.value == null) {
                facade.startSearch(facade.initialMode)
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        // refreshOnlineData runs on the IO dispatcher; the job is kept so onPause can cancel it.
        onlineRefreshJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                refreshOnlineData(this@StationTableResultScreen)
            }
        }

        // Clearing the last label makes trackOverview send again on every resume, even with
        // unchanged view modes.
        lastTrackedOverview = null
        trackOverview()
    }

    override fun onPause() {
        super.onPause()
        // Cancellation is cooperative, so refreshOnlineData stops only at its suspension points.
        onlineRefreshJob.cancel()
    }

    /**
     * The lock is on this fragment instance.
     */
    @Synchronized
    /** The menu's refresh. */
    fun onActionTriggered() = requestRefresh()

    /**
     * Always tracks the trigger first. With refreshPending set, it only clears that flag and shows
     * the spinner if a request is pending. Otherwise it starts an online-preferred search only
     * when none is pending and a facade exists. For example, with both flags false a search
     * starts, but with hasPendingRequest true nothing happens.
     */
    fun requestRefresh() {
        Webbug.trackEvent(
            "stationboard-request-triggered", Webbug.TrackingParam2("type", "refresh")
        )
        if (refreshPending) {
            refreshPending = false
            swipeRefreshLayout?.isRefreshing = hasPendingRequest
        } else if (!hasPendingRequest) {
            // no online request pending -> we can start a new one
            facade?.startSearch(SearchMode.ONLINE_PREFERRED)
        }
    }

    fun trackOverview() {
        // For example, grouped on and countdown off gives "grouped + bytime".
        val trackingInfo = (if (isGroupedEnabled) "grouped" else "chronological") + " + " + (if (isCountdownEnabled) "countdown" else "bytime")
        // A repeated call with unchanged flags sends nothing.
        if (trackingInfo == lastTrackedOverview) {
            return
        }
        lastTrackedOverview = trackingInfo
        Webbug.trackEvent("stationboard-overview-displayed", Webbug.TrackingParam2("type", trackingInfo))
    }

    val isDeparture: Boolean
        get() = isDepartureLazy

    /**
     * Builds the arguments that onCreate and isDeparture read; a null date is stored as -1, which
     * onCreate turns back into no date.
     */
    object ArgumentsBuilder {
        @JvmStatic
        fun create(
            isDeparture: Boolean,
            location: Location,
            date: MyCalendar?,
            isCountdownEnabled: Boolean,
            isGroupedEnabled: Boolean,
            isOfflineOnlyRequest: Boolean
        ) = bundleOf(
            ARG_IS_DEPARTURE to isDeparture,
            ARG_REQUEST_PARAMS to StationBoardRequest(location, date, isDeparture).serialize(0),
            ARG_REQUEST_TIME to (date?.timeInMillis ?: -1L),
            ARG_OFFLINE_ONLY_REQUEST to isOfflineOnlyRequest,
            ARG_COUNTDOWN_ENABLED to isCountdownEnabled,
            ARG_GROUPED_ENABLED to isGroupedEnabled
        )
    }

    companion object {
        const val ARG_IS_DEPARTURE = "ARG_IS_DEPARTURE"
        const val ARG_REQUEST_PARAMS = "ARG_REQUEST_PARAMS"
        const val ARG_REQUEST_TIME = "ARG_REQUEST_TIME"
        const val ARG_OFFLINE_ONLY_REQUEST = "ARG_OFFLINE_ONLY_REQUEST"
        const val ARG_COUNTDOWN_ENABLED = "ARG_COUNTDOWN_ENABLED"
        const val ARG_GROUPED_ENABLED = "ARG_GROUPED_ENABLED"

        /**
         * Configured seconds times 1000 as a Long, so large values do not overflow Int, and a
         * missing entry gives 0; for example, 30 becomes 30000 ms.
         */
        val AUTO_REFRESH_INTERVAL_MS = MainConfig.instance
            .getInt("STATIONTABLE_AUTO_REFRESH_INTERVAL", 0) * 1000L
        /**
         * Read once when the companion is initialized, so later config changes are not seen.
         */
        val isOnlineAllowed = MainConfig.instance.searchMethod != MainConfig.SearchMethod.OFFLINE
    }
}
