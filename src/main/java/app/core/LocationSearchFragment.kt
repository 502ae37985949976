/*
 * Lets the user search for a location and sends the chosen one back through FragmentResultManager
 * under the request key taken from the arguments. onAttach reads the search configuration and
 * result target, builds the adapter once and registers result listeners. onCreateView creates a
 * LocationSourceManager whose LiveData feeds the adapter, and inflates the input either on screen
 * or for the action bar; later calls reuse the same view. Typed text goes through
 * SearchTextWatcher to both the query and the adapter filter, and picks go through
 * onLocationSelected to returnResult. onStart and onStop pair up the action bar placement, NFC
 * input and an optional periodic location request.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppPrefs
import de.talnolor.input.nfc.LocationInputNFC
import de.talnolor.input.nfc.NfcTagListener
import de.talnolor.main.TalnolorApp
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.Location
import de.talnolor.data.request.CancelableTask
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ContactPermissionUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.PermissionSnackbarUtils
import de.talnolor.utils.async
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.putLocation

class LocationSearchFragment : MenuActionFragment() {

    /**
     * Set in onAttach from the argument bundle and read by onCreateView, onResume and the
     * listeners.
     */
    lateinit var searchConfig: LocationSelectionArgs
    /**
     * Its requestKey selects who receives the result, and its payload is sent back unchanged under
     * "LocationSearch.ResultId".
     */
    lateinit var resultCallback: LocationResultTarget

    lateinit var viewModel: LocationSourceManager
    /**
     * Created only when null, so the same adapter and its notice list outlive view recreation;
     * most call sites use it with !!.
     */
    var resultAdapter: LocationSearchAdapter? = null
    lateinit var permissionChecker: LocationPermissionChecker
    /**
     * Only one resolver is kept: it is cancelled before a new one replaces it and again in
     * onPause.
     */
    var currentPositionResolver: CurrentPositionResolver? = null
    /**
     * Pending last-known-location lookup started in onStart; cancelled as soon as
     * DirectionLocationListener gets a fresh fix.
     */
    var lastLocationTask: CancelableTask? = null
    var permissionLauncher: ActivityResultLauncher<Void?>? = null

    /**
     * Kept across onCreateView calls so the inflated hierarchy, inputs and listeners are reused
     * rather than rebuilt.
     */
    var contentView: ViewGroup? = null
    var searchInput: EditText? = null
    var nfcInput: LocationInputNFC? = null
    var clearButton: ImageButton? = null
    var voiceButton: ImageButton? = null
    var progressView: View? = null

    /**
     * Taken from the ENABLE_INPUT_IN_ACTIONBAR setting (default true); decides where the input
     * layout is inflated and whether onStart and onStop switch the action bar's custom view.
     */
    var useAppBarInput = false
    /**
     * In action bar mode, the input layout inflated without a parent so setAppBarMode can attach
     * it; also the second place searched for the progress view.
     */
    var appBarView: ViewGroup? = null

    /**
     * Handle returned by bind() in onStart and handed back to release() when the direction request
     * is stopped.
     */
    var locationBindId = 0

    /**
     * Non-null only while the periodic direction request is active; onStop cancels it and resets
     * it to null.
     */
    var directionRequest: LocationRequest3? = null

    /**
     * Asks once for the current position with a 10000L timeout; a fix reaches the view model
     * through CurrentPositionListener, while errors and timeouts are ignored.
     */
    fun requestCurrentLocation() {
        // don't hit the location api if no position is needed
        if (!AppSettings.settings.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
            return
        }
        LocationServiceFactory
            .getLocationService(requireContext())
            .requestLocation(LocationRequest3(CurrentPositionListener()).apply { timeout = 10000L })
    }

    /**
     * The position is requested again only when every entry in the map is true, which also holds
     * for an empty map; the resolver hears about every change either way.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result.values.all { it }) { // refresh, if all permissions granted
            requestCurrentLocation()
        }
        currentPositionResolver?.onPermissionStateChange(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach because AndroidX requires activity result launchers to be
        // registered before the fragment is created.
        permissionLauncher = registerForActivityResult(
            RequestPermissionsContract(),
            PermissionsResultCallback(this)
        )

        arguments?.let {
            // A missing or differently typed value falls back to a default LocationSelectionArgs.
            searchConfig = when (val cfg = it.getSerializable("LocationSearchScreen.LocationSearchConfiguration")) {
                is LocationSelectionArgs -> cfg
                else -> LocationSelectionArgs()
            }
            // Without a valid result target the fragment has no place to deliver a result, so it
            // fails at once.
            resultCallback = when (val cb = it.getSerializable("LocationSearch.LocationResult")) {
                is LocationResultTarget -> cb
                else -> throw IllegalArgumentException("locationsearch did not receive a callback")
            }
        }
        // Kept if the fragment is attached again; its listener starts current-position resolution
        // when that suggestion is tapped.
        if (resultAdapter == null) {
            resultAdapter = LocationSearchAdapter(context, searchConfig)
                .apply { listener = CurrentPositionActionListener() }
        }

        useAppBarInput = AppSettings.settings
            .getBoolean("ENABLE_INPUT_IN_ACTIONBAR", true)

        postWithInterceptor(BackInterceptorImpl(this))

        // "locSearchInternal" is the key given to LocationVerifyFragment in onLocationSelected, so
        // refined locations come back to this fragment.
        FragmentResultManager.registerListener(
            "locSearchInternal",
            this,
            LocSearchInternalListener(this)
        )

        FragmentResultManager.registerListener(
            "LocationSearchScreen.locationCameraInput",
            this,
            CameraInputListener(this),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        permissionChecker = LocationPermissionChecker(context)
        // Map-based features are enabled only when the app is not in offline mode.
        val mapEnabled = !AppPrefs.getInstance().isOfflineMode
        AppSettings.settings.refresh()

        // The current position is offered only when neither contact search nor restricted results
        // are on; e.g. contactSearchEnabled = true gives false.
        val returnCurrentPosition = searchConfig.let { !it.contactSearchEnabled && !it.restrictedResults }

        // A new manager is built on each view creation; the observers below use
        // viewLifecycleOwner, so they are removed when the view is destroyed.
        viewModel = LocationSourceManager(
            context,
            mapEnabled,
            returnCurrentPosition,
            searchConfig.requestScope,
            searchConfig.requestFilter,
            searchConfig.extendedSearch,
        )

        // Observe live data coming from the source providers.
        viewModel.results.observe(
            viewLifecycleOwner,
            ResultsAdapterObserver(resultAdapter!!)
        )

        viewModel.suggestion.observe(
            viewLifecycleOwner,
            SearchTextObserver(resultAdapter!!)
        )

        viewModel.hasResults.apply {
            observe(
                viewLifecycleOwner,
                HasResultsObserver(this@LocationSearchFragment, 1)
            )
        }

        // Handle one-shot events emitted
        viewModel.events.observeEvent(
            viewLifecycleOwner,
            EventObserver(this@LocationSearchFragment, 0)
        )

        // init search text
        val searchText = searchInput
            ?.let { it.text.toString() }
            ?: ""
        // The query stays empty while the field still shows the unchanged initialText (e.g.
        // initialText "abc", field "abc" gives ""), and also on first creation, when searchInput
        // is still null.
        viewModel.setQuery(if (searchText != searchConfig.initialText) searchText else "")
        // content view
        var contentView = contentView
        // First creation inflates everything; later calls take the else-if branch and reuse the
        // stored view.
        if (contentView == null) {
            contentView = inflater.inflate(
                R.layout.haf_screen_location_search,
                container,
                false
            ) as ViewGroup
            this.contentView = contentView

            (contentView.findViewById<View>(R.id.list_location_results) as RecyclerView).run {
                setHasFixedSize(true)
                adapter = resultAdapter
                // Touching the list hides the keyboard so it does not cover the results.
                setOnTouchListener(HideKeyboardOnTouchListener())
            }

            // Set up the inputs
            var inputLayout: ViewGroup = contentView
            progressView = inputLayout.findViewById(R.id.progress_location_loading)
            // Falls back to the action bar layout when the screen layout has no progress view.
            if (progressView == null) {
                progressView = appBarView!!.findViewById(R.id.progress_location_loading)
            }

            // check if the input is placed in the action bar
            if (!useAppBarInput) { // no, so inflate the necessary layout
                // check if the inflated stub is still intact
                val stubView = inputLayout.findViewById<View>(R.id.stub_location_input)
                // findViewById returns a ViewStub only before inflation, since inflating replaces
                // the stub; this check keeps it from being inflated twice.
                if (stubView is ViewStub) {
                    val inputStub = stubView
                    inputStub.layoutResource = R.layout.haf_screen_location_search_input
                    inputStub.inflate()
                }
            } else { // yes, inflate without parent, it is added to the action bar later
                // Inflated with a null parent so setAppBarMode can attach it as the action bar's
                // custom view.
                inputLayout =
                    inflater.inflate(R.layout.haf_screen_location_search_input, null) as ViewGroup
                appBarView = inputLayout
            }

            // inflate the proper edittext stub
            val textInputStub = inputLayout.findViewById<View>(
                R.id.stub_location_edittext
            ) as ViewStub
            // The edit text variant matches where the input lives, action bar or on screen.
            textInputStub.layoutResource =
                if (useAppBarInput) {
                    R.layout.haf_screen_location_search_edittext_appbar
                } else {
                    R.layout.haf_screen_location_search_edittext_onscreen
                }
            textInputStub.inflate()

            searchInput = inputLayout.findViewById(R.id.input_location_name)
            searchConfig.initialText?.let {
                searchInput?.run {
                    setText(it)
                    // The whole initial text is selected, so the first keystroke replaces it.
                    setSelection(0, it.length)
                }
            }
            searchConfig.hint?.let {
                searchInput?.hint = it
            }
            // One watcher pushes the text into the query and filter, the other posts a list
            // refresh.
            searchInput?.addTextChangedListener(SearchTextWatcher())
            searchInput?.addTextChangedListener(ListRefreshTextWatcher())
            searchInput?.setOnEditorActionListener(EditorActionListener())
            // GO is used when free text may be returned as-is, SEARCH otherwise;
            // EditorActionListener handles either.
            searchInput?.imeOptions = if (searchConfig.allowFreeText) EditorInfo.IME_ACTION_GO else EditorInfo.IME_ACTION_SEARCH

            clearButton = inputLayout.findViewById(R.id.button_location_clear)
            clearButton?.setOnClickListener(ClearClickListener())

            voiceButton = inputLayout.findViewById(R.id.button_location_voice)
            voiceButton?.setOnClickListener(FragmentActionClickListener(this, 2))

        } else if (contentView.parent != null) {
            // reuse the existing view instead of recreating it
            val parent = contentView.parent as ViewGroup?
            parent?.removeView(contentView)
        }

        // Only the target notice gets an action; the start notice is shown without one.
        if (searchConfig.showSetNotice) {
            val id: NoticeType
            val data: NoticeData
            if (searchConfig.isTarget) {
                id = NoticeType.LOCATION_TARGET_SET
                data = NoticeFactory.create(id).apply {
                    action = LocationTargetAction(this@LocationSearchFragment)
                }
            } else {
                id = NoticeType.LOCATION_START_SET
                data = NoticeFactory.create(id)
            }

            resultAdapter!!.run {
                // The contains check keeps the same notice from being added again each time
                // onCreateView runs.
                if (!noticeItems.contains(data)) {
                    noticeItems.add(data)
                }

                updateNoticeFlags()
                notifyDataSetChanged()
            }
        }

        return contentView
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(requireContext(), contentView)
        // Cancelling sets the resolver's cancelled flag, which CurrentPositionTimeoutRunnable
        // checks before showing its dialog.
        currentPositionResolver?.cancel()
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "locationsearch-main")

        // Blank input such as "   " resets both the query and the adapter filter.
        if (searchInput?.text.toString().trim().isEmpty()) {
            viewModel.setQuery("")
            resultAdapter!!.filter = ""
        }

        // get the current position
        requestCurrentLocation()

        val storagePrefs = PrefsStorage.getStoragePrefs("locationsearchscreenstore")
        // The flag is stored before the request and whether or not permissions are missing, so the
        // combined permission dialog is tried at most once for this screen.
        if (!storagePrefs.getBoolean("shownpermissiondialog")) {
            if (AppSettings.settings.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
                storagePrefs.putString("shownpermissiondialog", "1")
                // show dialog for requesting permissions all at once
                if (!permissionChecker.areAllPermissionsGranted()) {
                    // Collection is tied to viewLifecycleOwner, so it stops when the view is
                    // destroyed.
                    ScopedLifecycleCollector(
                        permissionsRequest,
                        permissionChecker,
                        ActivityPermissionHelper(requireContext()),
                        null
                    )
                        .collectIn(viewLifecycleOwner)
                }
            }
        }

        // The contact notice needs all of: contact permission missing, contact search enabled, a
        // contacts source present and the permission view allowed to show.
        if (ContactPermissionUtils.needsContactPermission(requireContext()) && searchConfig.contactSearchEnabled &&
            (
                viewModel is ContactLocationProvider ||
                    (
                        viewModel is LocationSourceManager &&
                            (viewModel as LocationSourceManager).sources.containsKey(SuggestionItem.SourceType.CONTACTS)
                        )
                ) &&
            ContactPermissionUtils.shouldShowContactPermissionView()
        ) {
            // Besides its action, the notice carries a dismiss action.
            val data =
                NoticeFactory.create(NoticeType.CONTACT_PERMISSION).apply {
                    action = ContactPermissionAction(this@LocationSearchFragment, 0)
                    dismissAction = ContactPermissionDismissAction()
                }

            resultAdapter?.run {
                if (!noticeItems.contains(data)) {
                    noticeItems.add(data)
                }

                updateNoticeFlags()
                notifyDataSetChanged()
            }
        } else {
            resultAdapter?.run {
                // Otherwise every contact permission notice is removed, e.g. once the permission
                // has been granted.
                noticeItems.removeAll { it?.type == NoticeType.CONTACT_PERMISSION }
                updateNoticeFlags()
                notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (useAppBarInput) {
            setAppBarMode(true)
        }

        AppUtils.runOnUiThread(RefreshRunnable(this, 2))
        // a tag's stop is entered while the search is shown in the main activity
        if (activity is TalnolorApp && NfcTagListener.isNfcEnabled(requireContext())) {
            nfcInput = LocationInputNFC(this).apply { enable() }
        }
        searchInput?.let {
            // The keyboard is shown only for an enabled field.
            if (it.isEnabled) {
                AppUtils.showKeyboard(it)
            }
        }

        // Direction updates need the LOCATION_DIRECTION_SHOW setting (default false) and coarse
        // location permission.
        if (AppSettings.settings.getBoolean("LOCATION_DIRECTION_SHOW", false) &&
            permissionChecker.isCoarseLocationGranted
        )
        {
            // Any request left over from an earlier start is cancelled and its binding released
            // before binding again, so only one stays active.
            directionRequest?.let {
                LocationServiceFactory.getLocationService(requireContext()).run {
                    cancelRequest(it)
                    release(locationBindId)
                }
            }
            LocationServiceFactory.getLocationService(requireContext()).run {
                // The id from bind() is kept for release in onStop.
                locationBindId = bind()
                directionRequest = LocationRequest3(DirectionLocationListener()).apply {
                    interval = 30000
                }
                requestLocation(directionRequest!!)
                // The last known location gives a first point at once; DirectionLocationListener
                // cancels this task when a fresh fix arrives.
                lastLocationTask = getLastLocation(LastLocationCallback(this@LocationSearchFragment, this))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (useAppBarInput) {
            setAppBarMode(false)
        }
        nfcInput?.disable()
        directionRequest?.let {
            LocationServiceFactory.getLocationService(requireContext()).run {
                cancelRequest(it)
                release(locationBindId)
            }
        }
        // Reset so a later onStop or onStart does not cancel the same request twice.
        directionRequest = null
    }

    fun setAppBarMode(inAppBar: Boolean) {
        val activity = requireActivity() as AppCompatActivity
        val actionBar = activity.supportActionBar
        // Without an action bar there is nowhere to place the input, so nothing changes.
        if (actionBar == null) {
            return
        }
        // populate action bar if not already done
        val currentCustomView = actionBar.customView
        // The layout is attached only when it is not already the custom view, after being detached
        // from any earlier parent.
        if (currentCustomView != appBarView) {
            appBarView!!.let {
                val parent = it.parent as ViewGroup?
                parent?.removeView(it)
                actionBar.setCustomView(it, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
            }
        }
        // set visibilities
        actionBar.setDisplayShowCustomEnabled(inAppBar)
        // With inAppBar false the custom view is hidden and the title shown again.
        actionBar.setDisplayShowTitleEnabled(!inAppBar)
    }

    fun onLocationSelected(location: Location) {
        // Branches are checked in order: a current-position location takes the first one and skips
        // the station finder check, but continues past the when unless it also needs refining.
        when {
            location.isToRefine || location.type == Location.TYP_CURRENT_POS -> {
                if (location.isToRefine) {
                    // The location to refine goes to LocationVerifyFragment, whose result returns
                    // under "locSearchInternal".
                    LocationVerifyFragment.show(
                        FragmentNavigation.of(this),
                        location,
                        LocationResultTarget("locSearchInternal", null),
                        0,
                        searchConfig.refineMode
                    )
                    return
                }
            }
            "stationFinderLocation" == resultCallback.requestKey -> {
                // Station finder requests are finished by StationFinderCallback instead of
                // returning straight away.
                async(viewLifecycleOwner, StationFinderCallback(this@LocationSearchFragment, location))
                return
            }
        }
        // E.g. a TYP_CURRENT_POS location with a permission missing shows the snackbar and keeps
        // the screen open; any other type pops the screen and returns the location.
        if (permissionChecker.areAllPermissionsGranted() || location.type != Location.TYP_CURRENT_POS) {
            FragmentNavigation.of(this).popBackStack()
            returnResult(location, false)
        } else { // trying to choose the current location although permission is missing
            PermissionSnackbarUtils.showLocationPermissionSnackbar(contentView!!, requireContext())
        }
    }

    fun returnResult(location: Location?, canceled: Boolean) {
        // A null location leaves out the "LocationSearch.ResultLocation" key, so receivers see
        // only the id and the canceled flag.
        val resultBundle = Bundle().apply {
            putSerializable("LocationSearch.ResultId", resultCallback.payload)
            putBoolean("LocationSearch.Canceled", canceled)
            location?.let { putLocation("LocationSearch.ResultLocation", it) }
        }

        FragmentResultManager.deliverResult(resultCallback.requestKey, resultBundle)
    }

    inner class CurrentPositionActionListener : LocationSearchAdapter.SuggestionListener {
        val fragment: LocationSearchFragment get() = this@LocationSearchFragment

        // Called when the user clicks on the 'current position' action view.
        override fun onCurrentPositionAction(type: Int) {
            // Resolving the position needs at least coarse location permission; without it only
            // the snackbar is shown.
            if (!permissionChecker.isCoarseLocationGranted) {
                PermissionSnackbarUtils.showLocationPermissionSnackbar(
                    contentView!!, requireContext()
                )
                return
            }
            // The previous resolver is cancelled so two resolutions never run at once.
            currentPositionResolver?.cancel()
            // The resolver shows an error dialog but no wait dialog, runs on a new thread and
            // reports through CurrentPositionResultAction with the tapped suggestion type.
            currentPositionResolver = CurrentPositionResolver(
                requireActivity(),
                permissionsRequest,
                null,
                CurrentPositionResultAction(this, type),
                0
            ).setShowErrorDialog(true).setShowWaitDialog(false).apply {
                startOnNewThread()
            }
        }
    }

    inner class HideKeyboardOnTouchListener : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            AppUtils.hideKeyboard(requireContext(), contentView)
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // clicks.
            return false
        }
    }

    inner class ClearClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            searchInput?.setText("")
        }
    }

    inner class EditorActionListener : TextView.OnEditorActionListener {

        /**
         * Always returns true, so the editor action is consumed even when free text is not
         * allowed.
         */
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            AppUtils.hideKeyboard(requireContext(), contentView)
            // Only handle the action key or enter
            if (searchConfig.allowFreeText && (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                val name = searchInput!!.text.toString()
                // Empty text gives a null location that is still returned as not canceled before
                // the screen is popped.
                val location = if (name.isNotEmpty()) {
                    // The long constructor below copies every field of this base except the refine
                    // flag, set to true, and the final argument, set to null.
                    val base = Location(name, 0)
                    // the entered text is returned as a location that still has to be refined
                    Location(
                        base.name, base.type, base.geoPoint, base.altitude, base.stationNumber, base.provider,
                        base.distance, base.remoteId, true, base.icon, base.iconResource, base.productMask,
                        base.wasCurrentPosition, base.accuracyInMeters, base.infotexts, base.interAppUrl,
                        base.websiteURL, base.dataGrids, base.messages, base.mainMast, base.isMapSelectable,
                        base.tariff, base.extCont, base.description, base.contentStyle, base.mapDisplayMode,
                        base.mapMarkerContentStyleTemplateId, base.isFavorable, base.hasDetails, base.products,
                        base.childLocations, base.floorInfo, null
                    )
                } else {
                    null
                }
                returnResult(location, false)
                FragmentNavigation.of(this@LocationSearchFragment).popBackStack()
            }
            return true
        }
    }

    inner class SearchTextWatcher : TextWatcher {

        override fun beforeTextChanged(
            sequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            sequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Every change sends the full current text to both the view model query and the
            // adapter filter.
            val filter = sequence.toString()
            viewModel.setQuery(filter)
            resultAdapter!!.filter = filter
        }

        override fun afterTextChanged(editable: Editable) {
            // not needed.
        }
    }

    inner class ListRefreshTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            sequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // A list refresh is posted on the UI thread for each text change.
            AppUtils.runOnUiThread(RefreshRunnable(this@LocationSearchFragment, 2))
        }

        override fun afterTextChanged(editable: Editable) {
            // not needed.
        }
    }

    inner class CurrentPositionListener : LocationCallback {

        override fun onLocationFound(positioning: GeoPositioning) {
            // A fix updates the view model's position; errors and timeouts are ignored, so results
            // just lack it.
            viewModel.updateLocation(positioning)
        }

        override fun onError(error: LocationCallback.LocationError) {}
        override fun onTimeout() {}
    }

    inner class DirectionLocationListener : LocationCallback {

        override fun onLocationFound(positioning: GeoPositioning) {
            // A fresh fix cancels the pending last-location lookup so an older point cannot arrive
            // afterwards.
            lastLocationTask?.cancel()
            resultAdapter?.run {
                // Points are added on the UI thread because the adapter backs the visible list.
                AppUtils.runOnUiThread(AddPointRunnable(this, positioning.point))
            }
        }

        override fun onTimeout() {}
        override fun onError(error: LocationCallback.LocationError) {}
    }

    companion object {
        /** The search picks a tariff's start or target: stops only, no current position. */
        const val LOCATION_SEARCH_MODE_TARIFF = 1
    }
}
