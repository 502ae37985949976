/*
 * Shows one location's header and its departure list, and turns taps on the header or a list row
 * into a departure search for that location. Factory packs the location and optional tracking data
 * into the arguments, which the lazy properties read back on first use. onCreateView builds the
 * view once, fills the header distance from the last known position and loads departures while the
 * fragment is started. A tap tracks the click, records the location in history and runs
 * ConnectionSearchTask on its own thread; its callback shows a toast or opens the station board
 * screen, and granted permissions repeat the search.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.History
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation
import de.talnolor.tracking.Webbug
import de.talnolor.tracking.data.TrackingParam
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.UiUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation
import kotlinx.coroutines.launch

class LocationDeparturesPageFragment : Fragment() {

    /**
     * Cached root: when it is non-null, onCreateView returns it unchanged instead of inflating,
     * wiring and loading again.
     */
    private var rootView: ViewGroup? = null
    private var listView: ListView? = null
    private var loadingView: View? = null
    private var errorTextView: TextView? = null
    private var noListLayout: FrameLayout? = null
    var locationView: LocationView? = null
    var headerViewModel: LocationHeaderViewModel? = null
    /**
     * Built when the fragment is constructed, using the countdown setting that the companion
     * object reads once.
     */
    private val departureAdapter: DepartureListAdapter = DepartureListAdapter(nearbyCountdownEnabled)
    /**
     * Throws IllegalArgumentException on first access if the bundle has no location, so instances
     * must come from Factory.newInstance.
     */
    private val locationArgument = lazy {
        requireArguments().getLocation("de.talnolor.arguments.LOCATION")
            ?: throw IllegalArgumentException("missing required argument de.talnolor.arguments.LOCATION, please use builder")
    }
    private val trackingEventArgument = lazy { requireArguments().getString("de.talnolor.arguments.TRACKING_EVENT") }
    /**
     * A stored value that is not a TrackingParam reads as null instead of failing the cast.
     */
    private val trackingParamArgument = lazy { requireArguments().getSerializable(
        "de.talnolor.arguments.TRACKING_PARAM") as? TrackingParam }
    private var pendingFilterResult: Int? = null
    /**
     * Null after onDestroy, which makes startRouteSearch skip the search entirely.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    val location: Location by locationArgument


    object Factory {
        fun newInstance(
            location: Location,
            trackingEvent: String?,
            trackingParam: TrackingParam?
        ): LocationDeparturesPageFragment {
            val fragment = LocationDeparturesPageFragment()
            val arguments = Bundle().apply {
                putLocation("de.talnolor.arguments.LOCATION", location)
                putString("de.talnolor.arguments.TRACKING_EVENT", trackingEvent)
                putSerializable("de.talnolor.arguments.TRACKING_PARAM", trackingParam)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Changes the adapter's filter under its lock, then posts the outcome to the UI thread: a
     * non-empty filtered list gives a success runnable with an empty message, an empty one a
     * failure runnable carrying the no-match hint; a filter leaving 0 items therefore shows that
     * hint.
     */
    fun applyFilterResult(filterResult: Int) {
        val resultRunnable = synchronized(departureAdapter) {
            departureAdapter.run {
                this.filterResult = filterResult
                refreshFilter()

                if (filteredItems.size > 0) {
                    FilterResultRunnable(this@LocationDeparturesPageFragment, true, "")
                } else {
                    FilterResultRunnable(
                        this@LocationDeparturesPageFragment,
                        false,
                        getString(R.string.haf_hint_stationlist_no_result_matching_filter)
                    )
                }
            }
        }

        AppUtils.runOnUiThread(resultRunnable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, which runs before onCreateView starts the departure load.
        departureAdapter.sortMode = 3

        // Registered here because activity result launchers must be registered before the fragment
        // is created.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback()
        )

        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, listeners and the departure load happen only on the first call for this
        // fragment instance.
        if (rootView == null) {
            val layout =
                inflater.inflate(
                    R.layout.haf_fragment_location_departures_page,
                    container,
                    false
                ) as ViewGroup
            rootView = layout

            layout.setOnClickListener(HeaderClickListener())

            locationView = layout.findViewById(R.id.location_head)
            locationView?.let { locationViewNotNull ->
                headerViewModel = LocationHeaderViewModel(requireContext(), location).also {
                    locationViewNotNull.viewModel = it
                }
                val locationService = LocationServiceFactory.getLocationService(requireContext())
                // Bound to the view lifecycle so the lookup is cancelled with the view; a missing
                // last location passes a null point to the header.
                viewLifecycleOwner.lifecycleScope.launch {
                    val currentLocation = locationService.awaitLastLocation()
                    locationViewNotNull.viewModel?.setSelectedPoint(currentLocation?.point)
                    locationViewNotNull.updateDistanceAndDirection()
                }
            }

            listView = layout.findViewById(R.id.list_location_products)
            listView?.adapter = departureAdapter
            listView?.onItemClickListener = ItemClickListener()

            // Both placeholders start out visible.
            noListLayout = layout.findViewById<FrameLayout?>(R.id.layout_no_list)?.apply {
                visibility = View.VISIBLE
            }
            loadingView = layout.findViewById<View?>(R.id.list_empty_loading)?.apply {
                visibility = View.VISIBLE
            }

            errorTextView = layout.findViewById(R.id.text_stationtable_error)

            val request = StationBoardRequest(location, MyCalendar(), true)

            // Tied to the fragment's lifecycle rather than the view's, and suspended whenever the
            // fragment is below STARTED.
            lifecycleScope.launchWhenStarted {
                loadDepartures(this@LocationDeparturesPageFragment, request)
            }
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the launcher stops later taps from starting a search.
        permissionLauncher = null
    }

    override fun onStart() {
        super.onStart()
        // A stored filter result is applied once the fragment is started, then cleared so a later
        // start does not apply it again.
        pendingFilterResult?.let {
            applyFilterResult(it)
            pendingFilterResult = null
        }
    }

    private inner class ItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(
            parent: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long
        ) {
            // The position is ignored: every row starts the same search for this fragment's
            // location.
            trackClickEvent(this@LocationDeparturesPageFragment)
            startRouteSearch(this@LocationDeparturesPageFragment)
        }
    }

    /** With the location permission granted, the tapped station's departures search goes on. */
    private inner class PermissionResultCallback : ActivityResultCallback<Map<String, Boolean>> {
        override fun onActivityResult(result: Map<String, Boolean>) {
            // An empty result map, as well as any single denied permission, counts as not granted.
            if (result.isNotEmpty() && result.values.all { it }) startRouteSearch(this@LocationDeparturesPageFragment)
        }
    }

    private inner class HeaderClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            trackClickEvent(this@LocationDeparturesPageFragment)
            startRouteSearch(this@LocationDeparturesPageFragment)
        }
    }

    /**
     * Receives the outcome of resolving the departure request started by startRouteSearch.
     */
    class DepartureSearchCallback(
        private val context: Context,
        talnolorViewNavigation: TalnolorViewNavigation,
    ) : LocationResolveFlow.ResolveCallback {
        private val navigation: ScreenNavigation = talnolorViewNavigation

        override fun onResolveFailed(params: RequestParams, reason: ErrorReason, payload: Location) {
            val message = ErrorMessageFormatter.formatErrorForOutput(
                context,
                reason, null
            )
            // Cancellations and empty messages produce no toast; other failures show the formatted
            // message briefly.
            if (reason != ErrorReason.CANCELED && !TextUtils.isEmpty(message)) {
                UiUtils.showToast(context, message, Toast.LENGTH_SHORT)
            }
        }

        override fun onResolveDone(params: RequestParams) {
            // params must be a StationBoardRequest, otherwise this cast throws ClassCastException.
            navigation.showScreen(
                ScreenFactory.createScreen(null, params as StationBoardRequest, false, null), 7
            )
        }
    }

    companion object {
        @JvmField
        val nearbyCountdownEnabled =
            AppSettings.instance.getBoolean(
                "HOME_MODUL_NEARBY_DEPARTURES_COUNTDOWN_DEPARTURES",
                false
            )

        private fun trackClickEvent(fragment: LocationDeparturesPageFragment) {
            // Nothing is tracked without a tracking event argument; the tracking parameter is
            // optional and passed as null when absent.
            fragment.trackingEventArgument.value?.let { eventName ->
                Webbug.trackEvent(eventName,
                    fragment.trackingParamArgument.value?.let {
                        Webbug.TrackingParam2(it.name, it.value)
                    })
            }
        }

        private fun startRouteSearch(fragment: LocationDeparturesPageFragment) {
            // Locations of type 102 are kept out of the history.
            if (fragment.location.type != 102) {
                History.add(fragment.location)
            }

            // A new request is built on every tap, separate from the one used to fill the list.
            val request = StationBoardRequest(fragment.location, MyCalendar(), true)
            val navigation = FragmentNavigation.getNavigation(fragment)

            // With no launcher the search is skipped; otherwise the task gets the launcher and a
            // callback, and runs on a plain thread that is not cancelled with the fragment.
            fragment.permissionLauncher?.run {
                val flow = ConnectionSearchTask(
                    fragment.requireActivity(), fragment, navigation, this, request,
                    DepartureSearchCallback(fragment.requireContext(), navigation)
                )
                Thread(flow).start()
            }
        }
    }
}
