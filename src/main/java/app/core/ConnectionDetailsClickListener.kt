package app.core

import android.os.Bundle
import android.view.View
import de.talnolor.data.Connection
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * Click listener to handle clicks on connection items.
 *
 * A click on a connection item passes the connection to the overview's view model
 * and opens a [ConnectionDetailsScreen] that gets the view model scope and the group
 * setting from the overview's arguments.
 *
 * @param [holder] the view holder that this ClickListener is listening to
 * @param [connectionClickListener] refers to the overview screen handling the click
 */
class ConnectionDetailsClickListener(
    private val holder: ConnectionOverviewItems.ConnectionViewHolder,
    private val connectionClickListener: ConnectionClickListener,
) : View.OnClickListener
{
    override fun onClick(v: View?) {
        (holder.boundItem() as? ConnectionOverviewItems.ConnectionOverviewItem)?.let { item ->
            val overview = connectionClickListener.owner as ConnectionOverviewScreen
            // Both the connection and its id must be set on a bound overview item, or this throws.
            val connection: Connection = item.connection!!
            val connectionId: String = item.connectionId!!
            // The selection is stored before the details screen opens, so a screen sharing this
            // view model scope can read it.
            overview.viewModel.onConnectionSelected(connectionId, connection)
            val fromArgs = overview.requireArguments()
            val toArgs = Bundle()
            // Copies the scope so the details screen uses the same view model. A missing scope is
            // copied as null.
            toArgs.putString(
                "de.talnolor.planner.overview.viewmodel_scope",
                fromArgs.getString("de.talnolor.planner.overview.viewmodel_scope")
            )
            // getBoolean gives false when the flag is absent.
            toArgs.putBoolean(
                "de.talnolor.planner.overview.enable_groups",
                fromArgs.getBoolean("de.talnolor.planner.overview.enable_groups")
            )
            val detailsScreen = ConnectionDetailsScreen()
            detailsScreen.arguments = toArgs
            findNavigator(overview).push(detailsScreen, 7)
        }
    }
}
