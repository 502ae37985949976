/*
 * Shows the event list as Compose content, with menu actions that switch to a map of the same
 * events or go back to the list. The list state lives in a view model scoped to the activity, so
 * other fragments of that activity share it. The map view model is built lazily on first use from
 * the activity and the event-map arguments. On resume the action bar's elevation is saved and set
 * to zero, and on pause the saved value is put back, so the two calls work as a pair.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.core.EventMapScreen.EventScreenArguments
import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.style.TalnolorTheme
import de.talnolor.tracking.Webbug
import de.talnolor.utils.EventResourceProvider
import kotlinx.coroutines.launch

class EventOverviewFragment : ScreenFragment() {

    /**
     * Scoped to the activity, so the selected location and date outlive a recreated fragment and
     * are shared with other fragments of the activity.
     */
    private val viewModel by activityViewModels<EventViewModel>()
    lateinit var eventResourceProvider: EventResourceProvider
    private val mapViewModel by lazy {
        val activity = requireActivity()
        MapViewModel.createForBundle(
            activity, this,
            EventScreenArguments.createArguments(activity, false)
        )
    }

    /**
     * Kept as a Lazy value rather than a delegate; it yields null when the host is not an
     * AppCompatActivity or has no support action bar, and elevation changes are then skipped.
     */
    private val actionBarLazy = lazy {
        (requireActivity() as? AppCompatActivity)?.supportActionBar
    }
    private val showMapItem: MenuAction
    private val showListItem: MenuAction
    /**
     * Null until the first resume, so a pause before any resume leaves the bar's elevation
     * unchanged.
     */
    private var savedElevation: Float? = null

    init {
        hasDefaultActions = true;

        showMapItem = addSimpleMenuAction(R.string.haf_show_map, R.drawable.haf_action_map, 0) {
            // Copies the list's selected group and date to the map.
            mapViewModel.setEventFilters(viewModel.selectedLocation.value)
            mapViewModel.setDate(requireContext(), viewModel.date.value ?: MyCalendar())
            // The map's own arguments (its configuration, and the scope of the view model set above).
            val arguments = EventScreenArguments.createArguments(requireActivity(), false)
                .apply { putBoolean(EventMapScreen.ENTRY_POINT, true) }
            NavHelper.navigateToDialog(this, EventMapScreen(), arguments, true)
        }.setVisible(false)

        showListItem = addSimpleMenuAction(R.string.haf_show_list, R.drawable.haf_action_list, 0) {
            NavHelper.navigateBack(this)
        }.setVisible(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        eventResourceProvider = EventResourceProvider(context);
        setTitle(R.string.haf_nav_title_events);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val composeView = ComposeView(requireContext())
        updateMenuItems()
        // Sets a new MyCalendar only when no date is set yet, so a date already chosen in the
        // shared view model is kept.
        if(viewModel.date.value == null) {
            viewModel.setDate(composeView.context, MyCalendar())
        }
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            TalnolorTheme {
                EventListContent(this)
            }
        }
        return composeView;
    }

    override fun onPause() {
        super.onPause()
        savedElevation?.let { actionBarLazy.value?.elevation = it }
    }

    override fun onResume() {
        super.onResume()
        savedElevation = actionBarLazy.value?.elevation
        actionBarLazy.value?.elevation = 0f

        lifecycleScope.launch {
            if (eventResourceProvider.configsAvailable()) {
                LocationProvider.request(requireContext(), LocationRequest2().apply { enabled = true })
            }
        }
        Webbug.trackScreen(requireActivity(), "events-main-list")
    }

    private fun updateMenuItems() {
        // A true loading state shows the list action and hides the map action; false does the
        // reverse.
        val showListView = viewModel.loadingState.value
        showMapItem.setVisible(!showListView)
        showListItem.setVisible(showListView)
    }
}
