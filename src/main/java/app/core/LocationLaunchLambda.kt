/*
 * Handles a picked location by working out whether it can fill a free via slot, then shows the
 * location history dialog with that decision and the slot index. The choice depends on the current
 * request params and on the stored via type setting, which defaults to STATION.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.Location
import kotlinx.coroutines.launch

class LocationLaunchLambda(
    private val context: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val stateHolder: RequestParamsFactory<RequestParams3>,
    private val callback: LocationCallback3
) : (Location, Boolean) -> Unit {

    override fun invoke(location: Location, primary: Boolean) {
        val requestParams = stateHolder.get()

        // Index of the first empty via, or null when all vias are set or there are none. Example:
        // vias [A, null, null] gives 1.
        val nextViaIndex = (0..<requestParams.vias.size).find { requestParams.vias[it] == null }

        val viasTypeSetting =
            AppSettings.instance.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION")
        val isViaStationType = viasTypeSetting == "STATION"

        // True only when a slot is free and the location fits the setting. Any setting other than
        // STATION accepts every location type; STATION accepts only stations.
        val isLocationViaAndViaIsTypeStation = nextViaIndex != null && (!isViaStationType || location.type == Location.TYP_STATION)

        // Launched in lifecycleScope, so the dialog coroutine is cancelled if the owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            LocationHistoryDialogAction(
                context,
                isLocationViaAndViaIsTypeStation,
                callback,
                location,
                nextViaIndex
            ).show()
        }
    }
}
