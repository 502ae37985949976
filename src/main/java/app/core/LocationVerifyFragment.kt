/*
 * Shows a list of locations near a given location and hands the chosen one back through a fragment
 * result. The arguments set the result target, locating type, centre location with optional
 * accuracy, and optionally a ready-made list. If a list is given, it is shown and no search runs.
 * Otherwise `onResume` starts a nearby search, and its listener posts either the list or an error
 * dialog to the UI thread. A three-value `state` field, read under the fragment's monitor, makes
 * sure only one search runs at a time.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.data.request.location.TalnolorLocationRequestParams
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.getLocationList
import de.talnolor.utils.putLocation

open class LocationVerifyFragment : ScreenFragment() {

    var searchResult: LocationResultTarget? = null
    private var location: Location? = null
    private var locatingType = 0
    var adapter: LocationAdapter? = null
    private var searchTask: LocationRequest4? = null
    @JvmField
    var emptyView: ViewGroup? = null
    /**
     * The state moves from READY to REQUESTING in `startNearbySearch`, then to RESULT on error,
     * result or cancel. Only READY starts a search from `onResume`, so resuming after a search
     * does not repeat it.
     */
    private var state = STATE_READY
    private var locations : List<Location>? = null
    private var showFavoriteButtons : Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let { args ->

            val sr = args.getSerializable("LocationSearch.LocationResult")
            if (sr != null && sr is LocationResultTarget) {
                this.searchResult = sr
            }

            locatingType = args.getInt(ARG_LOCATING_TYPE, DEFAULT_MODE)
            showFavoriteButtons = args.getBoolean(ARG_SHOW_FAVORITE_BUTTONS)

            // A negative stored accuracy, including the -1 default used when the key is absent,
            // becomes null.
            location = args.getLocation(RESULT_LOCATION)?.copy(
                accuracyInMeters = args.getInt(RESULT_ACCURACY, -1).takeIf { it >= 0 },
            )

            args.getLocationList(RESULT_LOCATION_LIST)?.let {
                // The adapter is still null here, so this call only stores the list. The call
                // after the adapter is created fills the adapter from it.
                this.showLocations(it)
                state = STATE_RESULT
            }
        }

        adapter = LocationAdapter(requireContext(), LocationClickListener(this))
        // A null list is ignored, so without a preset list the adapter stays empty until a search
        // returns.
        showLocations(locations)

        hasDefaultActions = true
        postWithInterceptor(LocationVerifyBackInterceptor(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.haf_screen_verifylist, container, false)

        emptyView = view.findViewById(android.R.id.empty)
        // When no list is known yet, the empty view keeps its layout visibility.
        locations?.let { locs ->
            ViewUtils.setVisible(emptyView, locs.size == 0)
        }
        (view.findViewById<View>(R.id.list_locations) as RecyclerView).adapter = adapter

        SimpleCurrentPositionResolver(requireContext()).getLastPosition(LastPositionCallback(this))

        return view
    }

    override fun onResume() {
        super.onResume()
        // This locks the same monitor as `startNearbySearch` and the `@Synchronized`
        // `showLocations`. The nested lock in `startNearbySearch` is re-entered on the same
        // thread.
        synchronized(this) {
            if (state == STATE_READY) {
                startNearbySearch()
            }
        }
        Webbug.trackScreen(requireActivity(), "locationsearch-stationsnearby")
    }

    fun sendResult(result: Location?, isCanceled: Boolean) {

        // canceled or a result chosen -> send result
        if (searchResult != null) {
            val data = Bundle()
            // Nothing is delivered without a target. The result location is added only when there
            // is one, so a cancel may carry just the id and the flag.
            data.putSerializable("LocationSearch.ResultId", searchResult!!.payload)
            data.putBoolean("LocationSearch.Canceled", isCanceled)
            if (result != null) {
                data.putLocation("LocationSearch.ResultLocation", result)
            }
            FragmentResultManager.deliverResult(searchResult!!.requestKey, data)
        }
    }

    fun startNearbySearch() {
        synchronized(this) {
            // Only a running search blocks a new one. A direct call in the RESULT state starts a
            // fresh search.
            if (state == STATE_REQUESTING) {
                return
            }

            state = STATE_REQUESTING

            val request = TalnolorLocationRequestParams()
            request.location = location
            request.locatingType = locatingType
            // The null cast selects the String? overload.
            request.addAllPoiCategories(null as String?)
            // The radius cap of 1000 is set only for locating type 4. Other types keep the
            // request's default.
            if (locatingType == 4) {
                request.setMaxRadius(1000)
            }
            val service = LocationServiceProvider.get(requireContext())
            searchTask = LocationRequest4(service, request)
            searchTask?.apply {
                setListener(LocationSearchListener())
                start()
            }
        }
    }

    private inner class LocationSearchListener : LocationRequestListener {
        override fun onStarted() {}

        override fun onError(e: EventsResponse) {
            // When the fragment is detached, this returns before changing state, so the state
            // stays at REQUESTING.
            val ctx = context ?: return
            state = STATE_RESULT
            val message = ErrorMessageFormatter.formatErrorForOutput(ctx, e)
            AppUtils.runOnUiThread(ErrorDialogRunnable(this@LocationVerifyFragment, ctx, message))
        }

        override fun onResult(resultList: List<Location>?) {
            state = STATE_RESULT
            // A null or empty result shows the "no locations nearby" dialog instead of clearing
            // the list, and only while the fragment is attached.
            if (!resultList.isNullOrEmpty()) {
                // the search reports on its own thread; the list is views' work
                AppUtils.runOnUiThread {
                    // Context is checked again because the fragment can detach before the posted
                    // block runs.
                    if (context != null) {
                        this@LocationVerifyFragment.showLocations(resultList)
                    }
                }
            } else if (context != null) {
                val ctx = requireContext()
                val message = getString(R.string.haf_no_locations_nearby)
                AppUtils.runOnUiThread(ErrorDialogRunnable(this@LocationVerifyFragment, ctx, message))
            }
        }

        override fun onCancel() {
            state = STATE_RESULT
        }
    }

    @Synchronized
    fun showLocations(resultList: List<Location>?) {
        // A null list keeps the current list and adapter contents unchanged.
        if (resultList == null) {
            return
        }

        locations = resultList

        val resultModels = mutableListOf<LocationItemViewModel>()
        for (l in resultList) {
            // Each location is wrapped in a station list model that gets the favorite-button flag
            // read from the arguments.
            resultModels.add(LocationStationListModel(l, requireContext(), showFavoriteButtons))
        }
        adapter?.submitList(resultModels)
        ViewUtils.setVisible(emptyView, resultList.isEmpty())
    }

    companion object {

        /**
         * This is used in `onAttach` when the arguments have no locating type.
         */
        const val DEFAULT_MODE = 0

        private const val STATE_READY = 1
        private const val STATE_REQUESTING = 2
        private const val STATE_RESULT = 3

        private const val ARG_LOCATING_TYPE = "LocationVerify.LocatingType"
        private const val ARG_SHOW_FAVORITE_BUTTONS = "LocationVerify.ShowFavoriteButtons"
        private const val RESULT_LOCATION = "LocationVerify.Location"
        private const val RESULT_ACCURACY = "LocationVerify.Location.Accuracy"
        private const val RESULT_LOCATION_LIST = "LocationVerify.resultList"

        @JvmStatic
        fun show(navigation: ViewNavigation, location: Location, resultTarget: LocationResultTarget?, locatingType: Int, showFavoriteButtons: Boolean) {
            val fragment = LocationVerifyFragment()

            val b = Bundle()
            b.putSerializable("LocationSearch.LocationResult", resultTarget)
            b.putLocation(RESULT_LOCATION, location)
            b.putInt(ARG_LOCATING_TYPE, locatingType)
            // Accuracy is stored only when present, which matches the -1 default `onAttach` reads
            // as missing.
            if (location.accuracyInMeters != null) {
                b.putInt(RESULT_ACCURACY, location.accuracyInMeters!!)
            }
            b.putBoolean(ARG_SHOW_FAVORITE_BUTTONS, showFavoriteButtons)
            fragment.arguments = b
            navigation.addFragment(fragment, null, 7)
        }
    }
}
