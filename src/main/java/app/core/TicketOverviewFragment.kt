/*
 * Shows an ongoing booking and lets the user pause, continue or end it. The view model comes from
 * a store keyed by screen tag plus entitlement id. onAttach gives it a formatter, and onCreateView
 * then binds each view's text, visibility or enabled state to its LiveData. Ending the ride calls
 * requestOperation with "END_USAGE", fed either by the map screen's fragment result or by the
 * position resolver after a permission result. Swipe refresh and onRefreshRequested start updates,
 * and onPause cancels the running update job.
 */
package app.core

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.map
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.spf.viewmodel.TierBookingDetailsViewModel
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull
import de.talnolor.utils.millisToZonedDateTime

class TicketOverviewFragment : BaseBookingFragment() {

    init {
        hasDefaultActions = true
    }

    /**
     * The producer keys the store by screenTag joined with the entitlement id. Two bookings with
     * different entitlement ids therefore get separate view models. This fragment is passed as
     * both producer arguments.
     */
    val viewModel by ViewModelLazy(
        TierBookingDetailsViewModel::class,
        BookingViewModelProducer(this, this),
        BookingViewModelFactoryProducer(this),
    )

    override val bookingViewModel: TierBookingDetailsViewModel
        get() = viewModel

    /**
     * Created lazily, so requireActivity is only called on first use. Its location callback ends
     * usage at the resolved position, the same operation the map screen result triggers.
     */
    private val permissionResolver: Lazy<CurrentPositionResolver> = lazy {
        CurrentPositionResolver(
            requireActivity(),
            permissionsRequest,
            null,
            { location -> bookingViewModel.requestOperation(location, "END_USAGE") },
            0,
        )
    }

    /**
     * The first permission result is what creates the resolver.
     */
    override fun onPermissionsResult(result: Map<String, Boolean?>) {
        permissionResolver.value.onPermissionStateChange(result)
    }

    private var initialized = false

    /**
     * Runs before onCreateView in the fragment lifecycle, so the formatter is in place before any
     * view is bound.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        bookingViewModel.formatter =
            BookingFormatter(requireContext())

        FragmentResultManager.registerListener(
            "BookingMapScreen.fragment_result",
            this,
            BookingMapScreen.FragmentResultListener { location ->
                bookingViewModel.requestOperation(location, "END_USAGE")
            },
        )
    }

    /**
     * Clearing the reference leaves no cancelled job on the view model. Updates resume only
     * through startUpdates.
     */
    override fun onPause() {
        super.onPause()
        bookingViewModel.updateJob?.cancel(null)
        bookingViewModel.updateJob = null
    }

    @Suppress("LongMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ConstraintLayout?): View {
        val view = inflater.inflate(R.layout.haf_screen_tier_booking_details, container, false)
        // Called right after inflation, before any binding below.
        setupScreen()

        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_msp_booking_details)
        val txVehicleName = view.findViewById<TextView>(R.id.text_provider_vehicle_name)
        val txvBatteryStatus = view.findViewById<TextView>(R.id.text_tier_battery)
        val txvTariff = view.findViewById<TextView>(R.id.text_tier_tariff)
        val txvPriceStartedRide = view.findViewById<TextView>(R.id.text_msp_price)
        val txvTimeStartedRide = view.findViewById<TextView>(R.id.text_tier_time_start)

        val txvDurationRide = view.findViewById<TextView>(R.id.text_tier_time_duration)
        val txvTimeRunningRide = view.findViewById<TextView>(R.id.text_elapsed_time)
        val buttonTierContinue = view.findViewById<Button>(R.id.button_tier_continue)
        val buttonTierPause = view.findViewById<Button>(R.id.button_tier_pause)
        val pbPauseContinueProgress = view.findViewById<ProgressBar>(R.id.progressbar_pause_continue)
        val pbEndRideProgress = view.findViewById<ProgressBar>(R.id.progressbar_end_ride)
        val buttonTierEndRide = view.findViewById<Button>(R.id.button_tier_end_ride)

        val viewErrorGroup = view.findViewById<Group>(R.id.group_error)
        val buttonErrorRetry = view.findViewById<Button>(R.id.button_error_retry)

        val viewFooter = view.findViewById<View>(R.id.container_footer)
        val buttonOpenMap = view.findViewById<Button>(R.id.button_map)

        val providerLogoImageView = view.findViewById<ImageView>(R.id.image_msp)
        val groupTierLockHint = view.findViewById<View>(R.id.group_tier_lock_hint)

        view.findViewById<Button>(R.id.button_msp_support).bindSupportButton()
        view.findViewById<Button>(R.id.button_tutorial).bindTutorialButton()

        view.findViewById<BookingStatusView>(R.id.view_booking_status).bindAppLifecycle()

        view.findViewById<View>(R.id.group_content).bindVisibility(bookingViewModel.isContentVisible)

        groupTierLockHint.bindVisibility(bookingViewModel.isBikeInUse)

        // The provider logo follows bookeeType and changes whenever that LiveData emits.
        bookingViewModel.bookeeType.observe(viewLifecycleOwner) { providerLogoImageView.setImageDrawable(it) }

        refreshLayout.setOnRefreshListener {
            bookingViewModel.startUpdates()
        }

        bookingViewModel.isRefreshing.observe(viewLifecycleOwner) {
            refreshLayout.isRefreshing = it
        }

        bookingViewModel.uiEvent.observeEvent(viewLifecycleOwner) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }

        txVehicleName.bindLabelledLiveData(bookingViewModel.vehicleName)
        txvTimeStartedRide.bindLabelledLiveData(bookingViewModel.startTime)
        txvBatteryStatus.bindLabelledLiveData(bookingViewModel.batteryStatus)
        txvDurationRide.bindLabelledLiveData(bookingViewModel.duration)
        txvTariff.bindLabelledLiveData(bookingViewModel.tariff)
        txvTimeRunningRide.bindLabelledLiveData(bookingViewModel.elapsedTime)

        bookingViewModel.price.observe(viewLifecycleOwner) { txvPriceStartedRide.text = it }

        // True only when isLoading is exactly false and error is null. For example, loading null
        // and error null gives false, so the price and running time stay hidden until loading
        // reports false.
        val mspPriceAndRunningTimeVisible = multiMapLiveData(
            bookingViewModel.isLoading,
            bookingViewModel.error
        ) { loading, errorState -> loading == false && errorState == null }

        txvTariff.bindVisibleOrInvisible(bookingViewModel.isTariffVisible)
        txvTimeRunningRide.bindVisibility(mspPriceAndRunningTimeVisible)

        // Uses invisible rather than gone, so the layout keeps the button's space. A null
        // isEndingRide counts as not ending. With loading false, error null and isEndingRide true,
        // the button hides and the progress bar below shows.
        buttonTierEndRide.bindVisibleOrInvisible(mspPriceAndRunningTimeVisible.and(bookingViewModel.isEndingRide.map { it != true }))

        txvTimeStartedRide.bindVisibility(bookingViewModel.isStartTimeVisible)
        buttonTierEndRide.bindEnabled(bookingViewModel.isEndRideEnabled)

        viewFooter.bindVisibility(bookingViewModel.isFooterVisible)

        pbEndRideProgress.bindVisibility(bookingViewModel.isEndingRide)

        // Needs the loaded, error-free state and a non-empty battery text. Null or "" hides it
        // even when loaded.
        txvBatteryStatus.bindVisibility(mspPriceAndRunningTimeVisible.and(bookingViewModel.batteryStatus.map { !it.isNullOrEmpty() }))

        // Same rule as mspPriceAndRunningTimeVisible, loading exactly false and no error, built as
        // its own LiveData for the price and duration.
        val tierRideVisible = multiMapLiveData(
            bookingViewModel.isLoading,
            bookingViewModel.error
        ) { loading, errorState -> loading == false && errorState == null }

        txvPriceStartedRide.bindVisibility(tierRideVisible)
        // Duration also needs non-empty text from the formatter.
        txvDurationRide.bindVisibility(tierRideVisible.and(bookingViewModel.duration.map { !it.isNullOrEmpty() }))

        buttonTierContinue.setOnClickListener {
            bookingViewModel.continueCurrentTier()
        }

        buttonTierPause.setOnClickListener {
            bookingViewModel.requestPause()
        }

        buttonTierPause.bindVisibility(bookingViewModel.isPauseVisible)
        buttonTierContinue.bindVisibility(bookingViewModel.isContinueVisible)
        pbPauseContinueProgress.bindVisibility(bookingViewModel.isPauseContinueInProgress)

        // Any non-null error shows the error group. Retry repeats whichever operation the view
        // model holds as current.
        bookingViewModel.error.observe(viewLifecycleOwner) { viewErrorGroup.isVisible = it != null }
        buttonErrorRetry.setOnClickListener {
            bookingViewModel.retryCurrentOperation()
        }

        buttonTierEndRide.setOnClickListener {
            bookingViewModel.requestEndRide()
        }

        // Each non-null mapScreenInfo replaces the click listener, so the button opens the latest
        // info. If the map screen view model cannot be obtained, the click does nothing.
        bookingViewModel.mapScreenInfo.observeNonNull(viewLifecycleOwner) { mapScreenInfo ->
            val screen = context?.hafViewModel<BookingMapScreen>()
            buttonOpenMap.setOnClickListener { screen?.screenNav?.showScreen(this@TicketOverviewFragment, mapScreenInfo) }
        }

        return view
    }

    /**
     * Same effect as a swipe refresh.
     */
    override fun onRefreshRequested() {
        bookingViewModel.startUpdates()
    }

    /**
     * Turns raw booking values into display strings for the view model. It uses the string
     * resources and date and time helpers of the given context.
     */
    class BookingFormatter(context: Context) : BookingDetailsFormatter(context) {

        /**
         * A null dateTime, or a parse that yields null, returns "" instead of null. Otherwise the
         * epoch millis become a zoned date-time, formatted as full date plus time.
         */
        override fun formatDateTime(dateTime: String?): String {
            val systemMillis = dateTime?.let { SpfServiceUtils.parseIsoToEpochMillis(it) }
            val zonedDateTime = systemMillis?.let { it.toLong().millisToZonedDateTime() }

            if (zonedDateTime != null) {
                return context.getString(
                    R.string.haf_xbook_booking_datetime,
                    zonedDateTime.getDateString(context, fullDate = true),
                    zonedDateTime.getTimeString(context),
                )
            }

            return ""
        }

        /**
         * Unlike formatDateTime, null minutes give null rather than "". A value such as 90 goes
         * through formatDurationMinutes with the NORMAL type before the duration template is
         * applied.
         */
        override fun formatDuration(minutes: Int?): String? {
            return minutes?.let {
                context.getString(
                    R.string.haf_xbook_booking_duration,
                    StringUtils.formatDurationMinutes(context, it, StringUtils.DurationFormatType.NORMAL),
                )
            }
        }
    }
}
