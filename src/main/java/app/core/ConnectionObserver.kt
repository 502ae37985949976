/*
 * Reacts to a newly selected data view on an indoor floor controller. If the controller already
 * holds a connection for the view's id, it updates the map with it. Otherwise, when map data
 * exists, it swaps in a fresh ConnectionCallback, cancels the loader's running job and starts a
 * background load. The indoor layer is shown for the value in every case.
 */
package app.core

import androidx.lifecycle.Observer

import de.talnolor.data.Connection
import de.talnolor.data.DataView

import kotlinx.coroutines.launch

class ConnectionObserver(private val host: IndoorFloorController) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as DataView?

        val viewModel = host.viewModel
        val state = viewModel.getMapDataState().value
        // A null value yields no connection, so only the loading branch or nothing runs.
        val connection = value?.let { host.connections[it.uniqueId] }

        if (connection != null) {
            // If the connection is already known, update the map with it.
            viewModel.updateMap(state?.let { it.mapData.data }, connection)
        } else if (state != null) {
            // Else replace the pending listener and fetch the connection.
            val loader = host.locationSource
            // The old listener is detached and its job cancelled before the new one is added, so a
            // result for the old view is no longer delivered to the controller.
            host.connectionListener?.let {
                loader.removeListener(it)
                loader.job.cancel()
            }
            val listener = host.ConnectionCallback(value?.uniqueId)
            host.connectionListener = listener
            loader.addListener(listener)
            // The map data must be a Connection, or this cast throws.
            val current = state.mapData.data as Connection
            BackgroundScope.launch {
                loader.load(current, value)
            }
        }

        // This runs after either branch and also when value is null.
        host.showIndoorLayer(value)
    }
}
