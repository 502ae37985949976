/*
 * Shows the details of the event held by an activity-scoped EventViewModel, with Compose content
 * and a map centred on the event. EventDetailsLauncher must store the event in that shared view
 * model before navigating, because onCreateView reads it from there; with no event the map step is
 * skipped. The fragment also opens the trip planner toward the event's location and records a
 * tracking hit each time it resumes.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.Event
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.InterappUtils
import kotlinx.coroutines.launch

class EventDetailsFragment : MenuActionFragment() {
    /**
     * Scoped to the activity, not the fragment, so the launcher and this fragment share one
     * instance and therefore one event.
     */
    private val viewModelLazy = lazy { ViewModelProvider(requireActivity()).get(EventViewModel::class.java) }
    private val viewModel: EventViewModel by viewModelLazy

    init {
        setTitle(R.string.haf_title_event_details)
        hasDefaultActions = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        val event = viewModel.event
        if (event != null) {
            val activity = requireActivity()

            // Uses the events map provider when the map screen reports it available for this
            // context, and the default provider otherwise.
            val provider = if (MapScreenAvailability.isAvailable(context, "events")) "events" else "default"

            val arguments = MapScreen.buildArgsWithDefaults(provider, "event_details")

            val mapViewModel = MapViewModel.createForBundle(activity, this, arguments)

            val eventLocation = EventLocation(event)

            // Runs in the view lifecycle scope, so setting the crosshair is cancelled if the view
            // is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                showEventOnMap(mapViewModel, eventLocation)
            }
        }

        view.setContent { EventDetailContent(this)() }

        return view
    }

    private suspend fun showEventOnMap(mapViewModel: MapViewModel, eventLocation: EventLocation) {
        mapViewModel.setCrosshairPoint(eventLocation.point)
    }

    /** The view model that holds the shown event. */
    val eventViewModel: EventViewModel get() = viewModel

    /** Opens the trip planner to the event's location, through the app's own planner link. */
    fun planJourneyToEvent() {
        // Returns without any action when there is no event, the event has no location, or no URL
        // can be built.
        val location = viewModel.event?.location ?: return
        val url = InterappUtils.createInterAppUrlFromRequestParams(requireContext(), RequestParams3(null, location, null), false) ?: return
        // Restricting the intent to this app's package keeps the link inside the app instead of
        // offering it to other handlers.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(requireContext().packageName))
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "events-details")
    }

    object EventDetailsLauncher {
        fun launch(
            activity: ComponentActivity,
            viewNavigation: TalnolorViewNavigation,
            event: Event?
        ) {
            ViewModelProvider(activity).get(EventViewModel::class.java).event = event
            viewNavigation.navigate(EventDetailsFragment(), 7)
        }

    }
}
