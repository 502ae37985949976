package app.core

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.planner.TripPlannerConfiguration
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** Missing class, written from its callers: opens an item chosen from the history. */
object HistoryItemHandler {
    /** A station picked from the history is stored again as just used. */
    @JvmStatic
    fun handleStationItem(item: HistoryItem<*>) {
        LocationHistory.markUsed(item)
    }

    /** Shows the details screen of the item's connection on [navigation]. */
    @JvmStatic
    fun handleConnectionItem(activity: FragmentActivity, navigation: FragmentNavigation, item: HistoryItem<*>) {
        val screen = ConnectionDetailsScreen()
        screen.connection = item.data as Connection
        navigation.show(screen, 7)
    }

    /**
     * Opens what the item holds: a connection's details, the departures of a location or of a
     * departures request, or the planner searching a stored connection request again.
     */
    @JvmStatic
    fun openItem(activity: FragmentActivity, navigation: FragmentNavigation, item: HistoryItem<*>) {
        when (val data = item.data) {
            is Connection -> handleConnectionItem(activity, navigation, item)
            is SmartLocation -> navigation.show(ScreenFactory.createScreen(null, StationBoardRequest(data.location, MyCalendar(), true), false, null), 7)
            is StationBoardRequest -> navigation.show(ScreenFactory.createScreen(null, data, false, null), 7)
            is RequestParams3 -> {
                ConnectionRequestStore.setRequest(data)
                ChoiceDialogs.ChoiceDialogBuilder(TripPlannerConfiguration(autoStartSearch = true)).openView(navigation)
            }
        }
    }
}
