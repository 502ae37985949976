package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.fragmentScopeKey
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.data.Journey
import de.talnolor.ui.view.QuickactionView
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.UiUtils
import haf.TalnolorSubscriptionRequest

/**
 * The list mode of journey details: the stops of the journey that the bound [JourneyDetailsScreen]
 * shows, one row each; a tap on a stop goes to [callback]. It follows the screen's journey while
 * bound (bindToScope) and lets go of it on [unbind]; a pull reloads it where the screen allows
 * refreshing (SwipeRefreshHandler).
 */
class RefreshOwner : ScreenFragment() {
    var callback: JourneyDetailsAdapter.StopClickListener? = null
    private var screen: JourneyDetailsScreen? = null
    private var stopList: LinearLayout? = null
    private val journeyObserver = Observer<Journey?> { showStops(it) }
    /** The bound screen's journey view model, which a pull refreshes. */
    lateinit var viewModel: JourneyDetailsViewModel
    private var refreshLayout: SwipeRefreshLayout? = null
    private val loadingObserver = Observer<Boolean> { refreshLayout?.isRefreshing = it == true }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        stopList = list
        showStops(screen?.journeyViewModel?.journeyLiveData?.value ?: screen?.journey)
        // The journey alarm is offered with JOURNEY_PUSH_MODE 1 (JourneyDetailsAdapter's header quick actions).
        val quickactions = QuickactionView(inflater.context)
        // The push button asks for the user's agreement and the notification permission first; their result opens the alarm's setup.
        if (AppSettings.config.shouldPushJourney(1)) quickactions.setPushListener { TalnolorSubscriptionRequest.runIfUserHasAgreed(requireContext(), this, permissionsRequest) }
        val content = ScrollView(inflater.context).apply { addView(LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; addView(quickactions); addView(list) }) }
        return SwipeRefreshLayout(inflater.context).apply {
            refreshLayout = this
            isEnabled = arguments?.getBoolean("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_REFRESH_ALLOWED") == true
            setOnRefreshListener(SwipeRefreshHandler(this@RefreshOwner))
            addView(content)
        }
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        if (!PermissionUtils.hasNotificationPermission(result)) AboDescriptionFormatter.showPermissionHint(view)
        else screen?.let { openJourneyPush(it) }
    }

    /**
     * The journey alarm: [AboBoardingFragment] picks the boarding and alighting stops in the screen's view model
     * scope; its result (for the screens of the scope) subscribes the alarm set up in the scope's [PushEditViewModel].
     */
    private fun openJourneyPush(screen: JourneyDetailsScreen) {
        val journey = screen.journeyViewModel.journeyLiveData.value ?: return
        val activity = screen.requireActivity()
        val scope = screen.fragmentScopeKey()
        activity.scopedViewModelProvider(screen, scope).get(AboBoardingViewModel::class.java).journey.value = journey
        FragmentResultManager.registerListener(LeadTimeFragment.resultKey(scope, "AboBoardingAboBoarding.subscriptionComplete"), screen) { _, _ ->
            // after the abo that the boarding screen loaded is posted to the view model
            Handler(Looper.getMainLooper()).post {
                val abo = activity.scopedViewModelProvider(screen, scope).get(PushEditViewModel::class.java).applyToAbo() ?: return@post
                PushSubscriptionManager(activity, screen).subscribeAbo(abo, object : TextLoadListener {
                    override fun onStart() {}
                    override fun onText(add: CharSequence?) = UiUtils.showToast(activity, add, Toast.LENGTH_LONG)
                    override fun onComplete() {}
                })
            }
        }
        FragmentNavigation.of(screen).navigate(AboBoardingFragment().apply { arguments = bundleOf("ScopedViewModels.scopeName" to scope) }, 7)
    }

    override fun bindToScope(screenFragment: ScreenFragment) {
        unbind()
        super.bindToScope(screenFragment)
        val screen = screenFragment as? JourneyDetailsScreen ?: return
        this.screen = screen
        screen.journeyViewModel.journeyLiveData.observe(screen, journeyObserver)
        viewModel = screen.journeyViewModel
        viewModel.loadingLiveData.observe(screen, loadingObserver)
    }

    override fun unbind() {
        screen?.journeyViewModel?.journeyLiveData?.removeObserver(journeyObserver)
        screen?.journeyViewModel?.loadingLiveData?.removeObserver(loadingObserver)
        screen = null
        super.unbind()
    }

    /** The map can show the journey when one of its stops has a position; unknown before binding. */
    fun isMapAvailable(): Boolean {
        val stops = (screen?.journeyViewModel?.journeyLiveData?.value ?: screen?.journey)?.stops ?: return true
        return stops.any { it.location.geoPoint != null }
    }

    private fun showStops(journey: Journey?) {
        val list = stopList ?: return
        list.removeAllViews()
        for (stop in journey?.stops ?: return) {
            list.addView(TextView(list.context).apply {
                // the time the journey leaves the stop, at its last stop the arrival
                text = StringUtils.getStopTime(context, if (stop.departureTime >= 0) stop.departureTime else stop.arrivalTime, false) + " " + stop.location.name
                setOnClickListener { view -> callback?.onStopClick(view, stop) }
            })
        }
    }
}
