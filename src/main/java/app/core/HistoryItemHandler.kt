package app.core

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.Connection
import de.talnolor.data.history.HistoryItem
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** Missing class, written from its callers: opens a connection chosen from the history. */
object HistoryItemHandler {
    /** Shows the details screen of the item's connection on [navigation]. */
    @JvmStatic
    fun handleConnectionItem(activity: FragmentActivity, navigation: FragmentNavigation, item: HistoryItem<*>) {
        val screen = ConnectionDetailsScreen()
        screen.connection = item.data as Connection
        navigation.show(screen, 7)
    }
}
