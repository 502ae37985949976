package app.core

import android.os.Bundle
import de.talnolor.data.Connection
import de.talnolor.utils.putRequestParams
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * Opens the details of a connection tapped in the list of a [ConnectionOverviewFragment]. The
 * details screen gets the overview's view model scope and group setting from its arguments.
 */
class ConnectionOverviewItemListener(val owner: ConnectionOverviewFragment) {

    fun onConnectionClicked(connection: Connection) {
        val fromArgs = owner.requireArguments()
        val toArgs = Bundle()
        toArgs.putString(
            "de.talnolor.planner.overview.viewmodel_scope",
            fromArgs.getString("de.talnolor.planner.overview.viewmodel_scope")
        )
        toArgs.putBoolean(
            "de.talnolor.planner.overview.enable_groups",
            fromArgs.getBoolean("de.talnolor.planner.overview.enable_groups")
        )
        val params = owner.overviewViewModel.requestParams.value
        if (params != null) {
            toArgs.putRequestParams("de.talnolor.arguments.details.requestParams", params)
        }
        val detailsScreen = ConnectionDetailsScreen()
        detailsScreen.arguments = toArgs
        DetailsViewModels.forScreen(owner.requireActivity(), detailsScreen).setData(params, connection)
        findNavigator(owner).push(detailsScreen, 7)
    }
}
