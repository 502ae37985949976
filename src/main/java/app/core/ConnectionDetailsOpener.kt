/*
 * Opens connection details from the navigation map when run, either by returning to the navigation
 * root or by pushing a new details screen for the view model's current connection.
 */
package app.core

import android.os.Bundle
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.ParcelUtilsKt

class ConnectionDetailsOpener(val fragment: NavigationMapScreen) : Runnable {
    override fun run() {
        // Disabled first on every path, including when there is no connection to show.
        fragment.detailsButton.setEnabled(false)
        // When the map's arguments ask for the details action to act as back, the stack is popped
        // to its root instead of opening a new screen.
        if (fragment.requireArguments().getBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK")) {
            FragmentNavigation.of(fragment).popToRoot()
        } else {
            val connection = fragment.viewModel.connection
            val requestParams = fragment.viewModel.requestParams
            // Without a connection nothing opens, though the button stays disabled.
            if (connection != null) {
                val navigator = FragmentNavigation.of(fragment)
                val activity = fragment.requireActivity()
                val bundle = Bundle()
                if (requestParams != null) {
                    ParcelUtilsKt.putRequestParams(bundle, "de.talnolor.arguments.details.requestParams", requestParams)
                }
                bundle.putBoolean("de.talnolor.arguments.details.mapActionAsBack", true)
                val connectionDetailsScreen = ConnectionDetailsScreen()
                connectionDetailsScreen.setArguments(bundle)
                if (activity != null) {
                    // The connection is selected in the overview view model for this activity and
                    // screen before the screen is shown.
                    ConnectionOverviewViewModel.create(activity, connectionDetailsScreen).selectConnection(null, connection)
                }
                navigator.show(connectionDetailsScreen, null, 7)
            }
        }
    }
}
