/*
 * Builds the taxi booking screen: a request form for start, destination and time, an embedded map
 * preview, the price of the found tariff and a book button. The form's input goes to
 * RequestActions, whose callback is the view model's ConnectionSearchCallback, so search results
 * reach viewModel2 rather than this fragment. The fragment then only observes viewModel2's
 * LiveData to fill the location fields, show or hide the progress dialog, show errors, bind the
 * price and enable booking. On first display, an argument flag can seed the start from the current
 * position and the time five minutes ahead.
 */
package de.talnolor.tariff.xbook.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.dataflow.viewModelProviderOf

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.pojo.BoundingBox
import de.talnolor.data.MyCalendar
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.positioning.LocationRequestHandler
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent

import app.core.BaseBookingFragment
import de.talnolor.tariff.xbook.ui.BookingControllerFactory
import app.core.ConnectionRequestViewModel
import app.core.FragmentNavigation
import app.core.LocationInputClickListener
import app.core.LocationSelectedCallback
import app.core.MessageContainer
import app.core.RequestActions
import app.core.TariffLaunchLambda
import app.core.TariffPriceBinder
import app.core.RequestFormController
import app.core.RequestParams3
import app.core.FormAction

class TaxiBookingFragment : BaseBookingFragment() {

    /**
     * Assigned in createContent and null before the view exists, hence the safe calls in
     * onContentReady.
     */
    private var formController: RequestFormController? = null
    /**
     * The pending current-position lookup. It is cancelled before a new lookup starts and whenever
     * new request params arrive, so at most one lookup is pending at a time.
     */
    private var positionProvider: LocationRequestHandler? = null
    private var mapViewModel: MapViewModel? = null
    private var navigation: MessageContainer? = null
    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val locationProvider by lazy {
        ConnectionRequestViewModel(requireContext())
    }
    /**
     * Built on first use and sharing viewModel2's conReqParams, so the form and the view model
     * read and write the same parameters.
     */
    private val bookingController by lazy {
        RequestActions(
                locationProvider,
                this@TaxiBookingFragment,
                MainConfig.PositioningMode.ANY_INPUT,
                requireActivity(),
                provideTalnolorViewNavigation(),
                viewModel2.conReqParams,
        ).apply { callback = viewModel2.ConnectionSearchCallback() }
    }

    val viewModel2 by lazy {
        // The screen's scoped store keeps the view model while the screen stays in its stack
        // (the location search replaces it for a while).
        viewModelProviderOf().get(ExternalLinkTaxiBookingViewModel::class.java)
    }

    /**
     * Forwards runtime permission results to the position resolver, if there is one. Touching
     * bookingController here creates it if it has not been used yet.
     */
    override fun onRequestPermissionsResult(result: Map<String, Boolean>) {
        bookingController.positionHelper.positionResolver?.onPermissionStateChange(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasDefaultActions = true
    }

    override fun onContentDetached() {

    }

    /**
     * Every observer below is tied to viewLifecycleOwner, so it stops with the view rather than
     * with the fragment.
     */
    override fun createContent(inflater: LayoutInflater, parent: ConstraintLayout): View {
        return inflater.inflate(R.layout.haf_screen_taxibooking, parent, false).apply {

            val action = FormAction()
            // The form shares viewModel2.dateTimeData, the same holder that startConnectionSearch
            // reads the request date from.
            val t = RequestFormController.Builder(requireContext()).run{setContainer(this@TaxiBookingFragment)
                setIsForward(true)
                setDateTimeHolder(viewModel2.dateTimeData)
                setAction(action)
                build()
            }.apply {
                mShowFilter = true
                mShowVia = false
            }
            formController = t
            bookingController.start()

            val startLocationInput = findViewById<TextView>(R.id.text_input_start)
            startLocationInput?.setOnClickListener(LocationInputClickListener(this@TaxiBookingFragment, 1))

            val destinationLocationInput = findViewById<TextView>(R.id.text_input_destination)
            destinationLocationInput?.setOnClickListener(LocationInputClickListener(this@TaxiBookingFragment, 2))

            val mapContainer = findViewById<ViewGroup>(R.id.map_preview_container)
            if(mapContainer != null) {
                // The preview map and everything inside it are hidden from accessibility services,
                // so screen readers skip it.
                ViewCompat.setImportantForAccessibility(mapContainer, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
                val mapscreen = MapScreen().apply {
                    arguments = Bundle().apply {
                        putString("de.talnolor.map.ARG_CONFIG_NAME", "preview")
                        putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", null)
                        putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", 0)
                        putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", true)
                        putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", true)
                    }
                }
                val mapviewmodel = MapViewModel.createForScreen(requireActivity(), mapscreen, null)
                (mapviewmodel.previewMode as MutableLiveData).updateValue(true)
                mapViewModel = mapviewmodel
                // The map is kept off the back stack, so Back leaves the screen instead of
                // removing the preview. The commit also tolerates state loss.
                childFragmentManager.beginTransaction()
                        .disallowAddToBackStack()
                        .replace(R.id.map_preview_container, mapscreen)
                        .commitAllowingStateLoss()
            }

            // Each new link recomputes the form's bounding box. For address-to-address trips,
            // coordinateBoundingBox also overwrites the two location fields.
            viewModel2.externalLink.observe(viewLifecycleOwner) {
                formController?.setBoundingBox(coordinateBoundingBox(it, startLocationInput, destinationLocationInput, this))
            }

            // These three views only show once a connection exists.
            findViewById<View?>(R.id.text_connection_duration).bindVisibility(viewModel2.hasConnection)
            findViewById<View?>(R.id.text_connection_distance).bindVisibility(viewModel2.hasConnection)
            findViewById<View?>(R.id.layout_background_connection_travel_infos).bindVisibility(viewModel2.hasConnection)

            // A new TariffPriceBinder is bound for each non-null tariff. A null tariff binds
            // nothing, so the last bound price stays in place.
            viewModel2.tariff.observe(viewLifecycleOwner) { tariffDefinition ->
                tariffDefinition?.let {
                    val overviewFactotry = BookingControllerFactory { TaxiBookingController(requireContext(), this, tariffDefinition) }
                    TariffPriceBinder(findViewById(R.id.text_price_total), tariffDefinition, this, overviewFactotry, parentFragmentManager).bindToCurrentLifecycle()
                }
            }

            findViewById<Button>(R.id.button_book).apply {
                // The link is read at click time, so a click books the result of the latest
                // search. The button is enabled only while hasConnection is true.
                setOnClickListener { viewModel2.externalLink.value?.let { callLink(it, TariffLaunchLambda(this@TaxiBookingFragment)) } }
                BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel2.hasConnection)
            }

            // Not cancelable, so the user cannot dismiss it while a search runs. One dialog is
            // shown and hidden for every loading change rather than being recreated.
            val searchDialog = AlertDialog.Builder(requireContext()).setCancelable(false).setView(ProgressBar(requireContext())).create()
            // Dismissed when the view is destroyed, so the dialog does not stay up after the view
            // is gone.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) searchDialog.dismiss()
            })

            viewModel2.loadingConnection.observe(viewLifecycleOwner) {
                when (it) {
                    true -> {
                        // A polite live region lets screen readers announce the progress without
                        // interrupting.
                        searchDialog.show()
                        (searchDialog.findViewById<ProgressBar>(android.R.id.progress))
                                ?.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE)
                    }
                    else -> searchDialog.hide()
                }
            }

            // The event value is a string resource id from the view model, such as
            // R.string.haf_no_connection, and is used as the message.
            viewModel2.errorLoadingConnection.observeEvent(viewLifecycleOwner) {
                AlertDialog.Builder(requireContext())
                        .setTitle(R.string.haf_title_xbook_page_header)
                        .setMessage(it)
                        .setPositiveButton(R.string.haf_ok, null)
                        .setCancelable(true)
                        .show()
            }

            // New params first cancel any pending position lookup, then the start and target names
            // are shown in the input fields.
            viewModel2.conReqParams.params.observe(viewLifecycleOwner) {
                positionProvider?.cancelPendingRequest()
                positionProvider = null
                startLocationInput?.text = it.startLocation?.name
                destinationLocationInput?.text = it.targetLocation?.name
            }
        }
    }

    // Bounding box of the link's connection; for trips between two addresses the input fields are filled in as well
    private fun coordinateBoundingBox(externalLink: ExternalLink?, startView: TextView?, destinationView: TextView?, container: View): BoundingBox? {
        val connection = externalLink?.connection
        val departureStation = connection?.departureStop?.location
        val arrivalStation = connection?.arrivalStop?.location

        // With a tariff, the box comes from the connection itself. Without one, only a trip whose
        // two ends are both addresses gets a box built from those ends, and every other case
        // returns null. For example, a station-to-address trip without a tariff returns null and
        // leaves the fields untouched.
        return when(connection?.tariff != null) {
            true -> AppUtils.coordinateBoundingBox(connection, true)
            else ->
                if(departureStation?.type != Location.TYP_ADRESSE || arrivalStation?.type != Location.TYP_ADRESSE) {
                    null
                } else {
                    startView?.text = departureStation.name
                    destinationView?.text = arrivalStation.name

                    AppUtils.coordinateBoundingBox(BoundingBox(), departureStation, arrivalStation, false)
            }
        }
    }

    @JvmName("bindViewVisibility") // beside BaseFragment3.bindVisibility(View, LiveData), which has its JVM signature
    private fun View?.bindVisibility(visible: LiveData<Boolean>) = bindVisible(this, visible)

    /**
     * Applies the first-display defaults once. The flag is removed from the arguments afterwards,
     * so later calls only refresh the form.
     */
    override fun onContentReady() {
        formController?.refresh()
        arguments?.let {
            if (it.getBoolean(BUNDLE_PARAM_DEFAULT_CURRENT_POSITION_AS_START)) {

                val handler = LocationSelectedCallback(this)
                // Any earlier lookup is cancelled before the new one starts.
                positionProvider?.cancelPendingRequest()
                positionProvider = LocationRequestHandler(requireContext(), handler, 100).apply {
                    requestLastLocation()
                }

                formController?.setDateTime(MyCalendar().addMinutes(5))

                it.remove(BUNDLE_PARAM_DEFAULT_CURRENT_POSITION_AS_START)
            }
        }
    }

    /** Searches the taxi tariff of [requestParams] (a booking link's request). */
    fun loadTariffs(requestParams: RequestParams3) = viewModel2.startConnectionSearch(requestParams)

    /**
     * Looked up on each call, but bookingController captures the result only once, when it is
     * created.
     */
    private fun provideTalnolorViewNavigation() = FragmentNavigation.getNavigation(this)

    companion object {
        // Boolean argument that onContentReady reads and then removes.
        private const val BUNDLE_PARAM_DEFAULT_CURRENT_POSITION_AS_START = "useCurrentPosition"
    }

}
