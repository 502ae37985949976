/*
 * When the observed view changes, logs a tracking event and checks coarse location permission. If
 * permission is granted, it replaces the presenter's stored location request with a new one.
 * Otherwise it shows a permission snackbar, but only when a view is supplied.
 */
package app.core

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.map.screen.MapScreen
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.utils.PermissionSnackbarUtils

class LocationButtonObserver(private val screen: MapScreen) : Observer<View?> {
    override fun onChanged(view: View?) {
        screen.mapPresenter.value.apply {
            Webbug.trackEvent("map-currentposition-pressed")
            val granted = LocationPermissionChecker(ctx).isCoarseLocationGranted
            if (granted) {
                val locationService = LocationServiceFactory.getLocationService(ctx)
                // Any earlier stored request is cancelled before the new one takes its place in
                // request.
                request?.also {
                    locationService.cancelRequest(it)
                }
                val newRequest = LocationRequest3(LocationListener()).apply {
                    timeout = 5000
                }
                request = newRequest
                locationService.requestLocation(newRequest)
            } else {
                view?.also { PermissionSnackbarUtils.showLocationPermissionSnackbar(it, ctx) }
            }
        }
    }
}
