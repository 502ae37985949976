/*
 * Builds the booking-details screen: createView inflates the layout and binds its views to
 * LiveData from a BookingDetailsViewModel, with every observer tied to the view lifecycle owner.
 * The view model lives in a store keyed by scopeKey plus the entitlement id from the navigation
 * arguments. onResume calls startUpdates and onPause cancels and clears updatesJob, so the update
 * job is stopped on each pause. Views looked up as nullable are bound only when the layout
 * contains them.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelStore
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeNonNull
import haf.BookingDetailsViewModel

public class BookingDetailsFragment2 : BaseScreenFragment() {
	// The view model store is scoped to the booking's entitlement id
	private val viewModel: BookingDetailsViewModel by ViewModelLazy(
		BookingDetailsViewModel::class,
		{
			// The store producer runs lazily on first access to viewModel, so the navigation
			// arguments must be available by then.
			scopedViewModelStore(
				requireActivity(), this,
				scopeKey + (navigationArguments().values["BookingNavigationViewModel.entitlementId"] as String?)
			)
		},
		ViewModelFactoryProvider(this)
	)

	public override fun bookingViewModel(): BookingDetailsViewModel = viewModel

	public override fun onPause() {
		super.onPause()
		val detailsViewModel = bookingViewModel()
		// Cancelling with a null cause and clearing the field leaves no job reference behind until
		// onResume calls startUpdates again.
		detailsViewModel.updatesJob?.cancel(null)
		detailsViewModel.updatesJob = null
	}

	public override fun onResume() {
		super.onResume()
		bookingViewModel().startUpdates()
	}

	public override fun createView(inflater: LayoutInflater, group: ConstraintLayout?): View? {
		val layout = inflater.inflate(R.layout.haf_screen_booking_details, group, false)
		initLayout()
		val groupContent: View? = layout.findViewById(R.id.group_content)
		if(groupContent != null) {
			BindingUtils.bindVisibleOrGone(
				groupContent, viewLifecycleOwner, bookingViewModel().canExecute
			)
		}
		val groupError: View? = layout.findViewById(R.id.group_error)
		if(groupError != null) {
			BindingUtils.bindVisibleOrGone(
				groupError, viewLifecycleOwner, bookingViewModel().showError
			)
		}
		bindBookingStatus(layout.findViewById<BookingStatusView>(R.id.view_booking_status))
		bindSupportButton(layout.findViewById<Button>(R.id.button_msp_support))
		bindTutorialButton(layout.findViewById<Button>(R.id.button_tutorial))
		val buttonMap: View = layout.findViewById(R.id.button_map)
		// The unchecked cast lets locations be observed as RouteInfo; observeNonNull skips null
		// values, so ButtonClickObserver, built with the map button and this fragment, only
		// receives actual routes.
		@Suppress("UNCHECKED_CAST")
		(bookingViewModel().locations as LiveData<BookingDetailsViewModel.RouteInfo>).observeNonNull(viewLifecycleOwner, ButtonClickObserver(
			buttonMap, this
		))
		val containerMspInformation: ViewGroup = layout.findViewById(R.id.container_msp_information)
		bookingViewModel().usageDetails.observe(
			viewLifecycleOwner, Observer(
				ContainerObserver(containerMspInformation, this)
			)
		)
		// Pull-to-refresh is wired only if the swipe layout exists: the gesture goes to
		// PullToRefreshListener, and loading is observed by SwipeRefreshObserver on that layout.
		val swiperefreshMspBookingDetails = layout.findViewById<SwipeRefreshLayout?>(R.id.swiperefresh_msp_booking_details)
		if(swiperefreshMspBookingDetails != null) {
			swiperefreshMspBookingDetails.setOnRefreshListener(PullToRefreshListener(
				this
			))
			bookingViewModel().loading.observe(
				viewLifecycleOwner, Observer(
					SwipeRefreshObserver(swiperefreshMspBookingDetails)
				)
			)
		}
		// The same ImageObserver type serves both the main image and the provider logo, each with
		// its own view.
		val imageMsp: OnlineImageView = layout.findViewById(R.id.image_msp)
		bookingViewModel().mainImage.observe(
			viewLifecycleOwner, Observer(
				ImageObserver(imageMsp, this)
			)
		)
		val textProviderVehicleName = layout.findViewById<TextView?>(R.id.text_provider_vehicle_name)
		if(textProviderVehicleName != null) {
			BindingUtils.bindText(
				textProviderVehicleName, viewLifecycleOwner, bookingViewModel().providerName
			)
		}
		val iconProvider = layout.findViewById<OnlineImageView?>(R.id.icon_provider)
		if(iconProvider != null) {
			bookingViewModel().providerLogo.observe(
				viewLifecycleOwner, Observer(
					ImageObserver(iconProvider, this)
				)
			)
		}
		val groupFromTo: View? = layout.findViewById(R.id.group_from_to)
		if(groupFromTo != null) {
			BindingUtils.bindVisibleOrGone(
				groupFromTo, viewLifecycleOwner, bookingViewModel().hasRoute
			)
		}
		val stext: TextView? = layout.findViewById(R.id.text_start)
		if(stext != null) {
			BindingUtils.bindText(
				stext, viewLifecycleOwner, bookingViewModel().origin
			)
		}
		val textTarget = layout.findViewById<TextView?>(R.id.text_target)
		if(textTarget != null) {
			BindingUtils.bindText(
				textTarget, viewLifecycleOwner, bookingViewModel().destination
			)
		}
		// The elapsed-time text is derived from both timerText and usageStateData through
		// ValidTextSelector, and the TextView is looked up again on every emission.
		multiMapLiveData(
			bookingViewModel().timerText, bookingViewModel().usageStateData, ValidTextSelector
		).observe(
			viewLifecycleOwner, Observer<String?> {
				layout.findViewById<TextView>(R.id.text_elapsed_time).text = it
			}
		)
		bookingViewModel().priceText.observe(
			viewLifecycleOwner, Observer(
				ButtonStateObserver(layout)
			)
		)
		val linearLayoutContainerFooter = layout.findViewById<LinearLayout?>(R.id.container_footer)
		bindFooter(
			linearLayoutContainerFooter, bookingViewModel().hasMessages
		)
		// The same params object with these margins is handed to the footer button updater.
		val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
		// Margins are resolved to pixels from the layout's resources: haf_large below, haf_big at
		// start and end.
		layoutParams.bottomMargin = layout.getContext().getResources().getDimensionPixelSize(R.dimen.haf_large)
		layoutParams.setMarginStart(layout.getContext().getResources().getDimensionPixelSize(R.dimen.haf_big))
		layoutParams.setMarginEnd(layout.getContext().getResources().getDimensionPixelSize(R.dimen.haf_big))
		// bindFooter runs even with a null container, but buttonAttributes are only observed when
		// the footer exists, so BookingButtonsUpdater always gets a non-null layout.
		if(linearLayoutContainerFooter != null) {
			bookingViewModel().buttonAttributes.observe(
				viewLifecycleOwner, Observer(
					BookingButtonsUpdater(
						linearLayoutContainerFooter, inflater, this, layoutParams
					)
				)
			)
		}
		return layout
	}
}
