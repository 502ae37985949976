/*
 * Turns a received location into the one passed to onLocationFound. A current-position location is
 * first resolved from the device's last known position, then reverse looked up on the IO
 * dispatcher in the lifecycle scope, and the result is handed back on the main thread. Any other
 * location is passed on unchanged on the UI thread.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.AppUtils
import de.talnolor.utils.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class StationSearchHandler(
    private val context: Context,
    private val coroutineScope: LifecycleCoroutineScope,
    private val onLocationFound: (Location?) -> Unit
) : LocationListener {

    override fun onLocationReceived(location: Location?, requestCode: Int) {
        // Results with any other request code, or with a null location, are ignored and the
        // callback is not called.
        if (requestCode == 290882 && location != null) {
            // the current position is resolved from the last known device location
            if (location.type == Location.TYP_CURRENT_POS) {
                LocationServiceFactory.getLocationService(context).getLastLocation { geoPositioning ->
                    coroutineScope.launch {
                        setStation(geoPositioning, location)
                    }
                }
            } else {
                AppUtils.runOnUiThread {
                    onLocationFound(location)
                }
            }
        }
    }

    private suspend fun setStation(
        p: GeoPositioning?,
        location: Location
    ) {
        // With no last known position the callback still runs, with null, so the caller is not
        // left waiting.
        if (p == null) {
            withContext(Dispatchers.Main.immediate) {
                onLocationFound(null)
            }
            return
        }

        val isReverseLookupGPSProviderHci = MainConfig.getInstance().getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)

        val accuracyInMeters = LocationUtils.getAccuracyInMeters(p)
        val gp = GeoPoint(p.latitude, p.longitude)
        val locationtype = location.type
        // The config flag, true by default, chooses between the two blocking lookups; both run on
        // IO so the main thread is not blocked.
        val loc = if (isReverseLookupGPSProviderHci) {
            val request = PointLocation(locationtype, context, gp, accuracyInMeters)
            withContext(Dispatchers.IO) {
                request.hciLookupSync()
            }
        } else {
            val request = ReverseLookupRequest(locationtype, context, gp, accuracyInMeters)
            withContext(Dispatchers.IO) {
                request.lookupSync()
            }
        }
        withContext(Dispatchers.Main.immediate) {
            onLocationFound(loc)
        }
    }
}
