package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.spf.service.UsageClientMessage
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.utils.livedata.BindingUtils
import haf.BookingDetailsViewModel
import kotlinx.coroutines.launch

/**
 * Base of the shared-mobility booking screens: hosts the content of [createView] and binds the
 * parts every booking screen shows (state, support hotline, tutorial, operation footer). The
 * booking's entitlement id comes with the screen's arguments.
 */
abstract class BaseScreenFragment : ScreenFragment() {

    /** The arguments the screen was opened with. */
    class NavigationArguments(val values: Map<String, Any?>)

    abstract fun bookingViewModel(): BookingDetailsViewModel

    abstract fun createView(inflater: LayoutInflater, group: ConstraintLayout?): View?

    /** The scope key of the screen's view models. */
    val scopeKey: String
        get() = javaClass.name

    fun navigationArguments(): NavigationArguments {
        val args = arguments ?: Bundle()
        return NavigationArguments(args.keySet().associateWith { args.get(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = ConstraintLayout(requireContext())
        createView(inflater, root)?.let { root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        return root
    }

    /** Loads the booking the screen shows. */
    fun initLayout() {
        val viewModel = bookingViewModel()
        if (viewModel.orderId == null) {
            viewModel.orderId = navigationArguments().values["BookingNavigationViewModel.entitlementId"] as String?
        }
        viewModel.requestDetails()
    }

    internal fun bindBookingStatus(view: BookingStatusView) {
        bookingViewModel().usageInfo.observe(viewLifecycleOwner) { info ->
            BookingStatusPresenter(view).bindState(info?.let { ServiceResult(it.status, it.displayState, null, null) })
        }
    }

    /** Dials the provider's support hotline; hidden while there is none. */
    fun bindSupportButton(button: Button) {
        bookingViewModel().supportHotline.observe(viewLifecycleOwner) { hotline ->
            button.visibility = if (hotline.isNullOrEmpty()) View.GONE else View.VISIBLE
            button.setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$hotline"))) }
        }
    }

    /** Opens the provider's tutorial page; hidden while there is none. */
    fun bindTutorialButton(button: Button) {
        bookingViewModel().maasTutorialUrl.observe(viewLifecycleOwner) { url ->
            button.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            button.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }

    fun bindFooter(footer: LinearLayout?, visible: LiveData<Boolean>) {
        footer?.let { BindingUtils.bindVisibleOrGone(it, viewLifecycleOwner, visible) }
    }

    /** Shows the route of the booking in a map app. */
    fun onOpenExternalLink(route: BookingDetailsViewModel.RouteInfo) {
        val location = route.startLocation ?: route.endLocation ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.lat},${location.lng}?q=${location.lat},${location.lng}")))
    }

    /** Shows the description of a usage detail the user tapped. */
    fun showDetail(message: UsageClientMessage) {
        viewLifecycleOwner.lifecycleScope.launch { BookingInfoAlertCoroutine(this@BaseScreenFragment, message).run() }
    }

    /** Runs an operation the user chose, with the client steps (e.g. a confirmation) it needs first. */
    fun onOperationClicked(operation: String) {
        val viewModel = bookingViewModel()
        val steps = viewModel.usageMessages.value?.firstOrNull { it.operation == operation }
            ?: haf.UsageFlowSteps(operation, emptyList())
        viewModel.executeOperation(operation) { id ->
            BookingOperations.executeFlow(requireActivity(), viewModel.service, id, viewModel.usageData.value, steps)
        }
    }
}
