/*
 * Resolves the device's current position into an app Location and posts it to the UI thread
 * through LocationResultRunnable. run() first asks the location service for the last known fix,
 * and runCurrentPosition uses that fix if there is one. Otherwise it checks permissions and then
 * sends a fresh request with a timeout. Fixes, errors and timeouts from the service arrive in
 * MyLocationServiceListener. It converts a fix with a reverse lookup, or retries once before
 * showing an error dialog. The cancelled flag is checked at most stages, currentLocationRequest
 * holds the active request so a replacement cancels the old one, and all dialog work is posted to
 * the UI thread.
 */
package de.talnolor.utils

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import app.core.CurrentPositionTimeoutRunnable
import app.core.DispatchRunnable6
import app.core.HideWaitDialogRunnable
import app.core.LoadingDialog
import app.core.LocationListener
import app.core.LocationRequest3
import app.core.LocationResultRunnable
import app.core.PermissionDialogRunnable
import app.core.PermissionRationalePresenter
import app.core.PermissionResultMap
import app.core.PointLocation
import app.core.ReverseLookupRequest
import app.core.ScopedLifecycleCollector
import app.core.ShowErrorDialogRunnable
import app.core.ShowWaitDialogRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrentPositionResolver(
    val activity: ComponentActivity,
    private val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    private val rationalePresenter: PermissionRationalePresenter?,
    val callback: LocationListener,
    val callbackId: Int
) : Runnable {

    private val locationService: LocationService = LocationServiceFactory.getLocationService(activity)

    var lastLocation: LoadingDialog? = null
    /**
     * The initial value is not passed to requestLocation. It exists so that the first
     * cancelRequest call has a request to cancel.
     */
    private var currentLocationRequest: LocationRequest3 = LocationRequest3(MyLocationServiceListener())

    /**
     * Set to true by cancel() and read by the permission, request, retry and timeout paths, each
     * of which stops early once it is set.
     */
    var cancelled = false
    // Set through the builder-style setters below, which Java callers chain.
    var showWaitDialog = true
        private set
    var showErrorDialog = true
        private set
    var handleLocationServiceError = false
        private set

    /**
     * Starts only the last-known lookup and returns; the rest of the flow continues from the
     * service callback.
     */
    override fun run() {
        // request location from last known location
        locationService.getLastLocation(CurrentPositionCallback(this))
    }

    fun setHandleLocationServiceError(handleLocationServiceError: Boolean): CurrentPositionResolver {
        this.handleLocationServiceError = handleLocationServiceError
        return this
    }

    fun setShowErrorDialog(showErrorDialog: Boolean): CurrentPositionResolver {
        this.showErrorDialog = showErrorDialog
        return this
    }

    fun setShowWaitDialog(showWaitDialog: Boolean): CurrentPositionResolver {
        this.showWaitDialog = showWaitDialog
        return this
    }

    fun startOnNewThread() {
        ConcurrencyUtils.runOnBackgroundThread(this)
    }

    internal fun finishWithResult(location: Location) {
        AppUtils.runOnUiThread(LocationResultRunnable(1, this, location))
    }

    /**
     * When request() returns true, this method starts nothing itself. When it returns false, the
     * location request starts at once. A cancel is checked only after the collector has been
     * built.
     */
    internal suspend fun checkPermissionAndContinue() {
        val permissionChecker = LocationPermissionChecker(activity)
        val permissionResult = ScopedLifecycleCollector(activityResultLauncher, permissionChecker, rationalePresenter, null)

        if (cancelled) {
            return
        }

        if (!permissionResult.request()) {
            requestLocationWithTimeout()
        }
    }

    /**
     * The map is keyed by permission name with a granted flag, which matches the result type of
     * the multiple-permission launcher. If any permission is denied, the wait dialog is dismissed
     * and the permission dialog is shown.
     */
    fun onPermissionStateChange(result: Map<String, Boolean>) {
        val permissionMap = PermissionResultMap(result)
        if (cancelled) return

        if (permissionMap.allGranted()) {
            // get location
            requestLocationWithTimeout()
        } else {
            AppUtils.runOnUiThread(cancelWaitDialogRunnable)
            AppUtils.runOnUiThread(PermissionDialogRunnable(this))
        }
    }

    /**
     * The config flag chooses between the two lookup variants and defaults to the first. The
     * blocking lookup runs on the IO dispatcher, so the caller's dispatcher is never blocked.
     */
    internal suspend fun createCurrentPositionLocation(context: Context, location: GeoPositioning): Location {
        val point = location.point
        val accuracyInMeters = LocationUtils.getAccuracyInMeters(location)
        return if (MainConfig.instance.getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)) {
            val request = PointLocation(98, context, point, accuracyInMeters)
            withContext(Dispatchers.IO) {
                request.hciLookupSync()
            }
        } else {
            val request = ReverseLookupRequest(98, context, point, accuracyInMeters)
            withContext(Dispatchers.IO) {
                request.lookupSync()
            }
        }
    }

    /**
     * Each call creates a new listener, so its retried flag starts false. The previous request is
     * cancelled before being replaced, so this code keeps only one request active.
     */
    fun requestLocationWithTimeout() {
        if (cancelled) return

        AppUtils.runOnUiThread(ShowWaitDialogRunnable(this))

        val locationRequest = LocationRequest3(MyLocationServiceListener()).apply {
            timeout = 10000L
        }

        locationService.cancelRequest(currentLocationRequest)
        currentLocationRequest = locationRequest
        locationService.requestLocation(locationRequest)
    }

    /**
     * The flag is set before the request is cancelled, so callbacks that arrive in between already
     * see it.
     */
    fun cancel() {
        cancelled = true
        AppUtils.runOnUiThread(HideWaitDialogRunnable(this, 2))
        locationService.cancelRequest(currentLocationRequest)
    }

    /**
     * Used by the retries. It swaps requests in the same way as requestLocationWithTimeout but
     * shows no wait dialog. The caller passes the same listener, so retried stays true.
     */
    private fun startRequest(locationRequest: LocationRequest3) {
        locationService.cancelRequest(currentLocationRequest)
        currentLocationRequest = locationRequest
        locationService.requestLocation(locationRequest)
    }

    private fun hideWaitDialog() {
        AppUtils.runOnUiThread(HideWaitDialogRunnable(this, 2))
    }

    private fun handleLocationServiceError() {
        AppUtils.runOnUiThread(cancelWaitDialogRunnable)
        AppUtils.runOnUiThread(ShowErrorDialogRunnable(this, 2))
    }

    private fun handleTimeoutError() {
        AppUtils.runOnUiThread(cancelWaitDialogRunnable)
        AppUtils.runOnUiThread(CurrentPositionTimeoutRunnable(this))
    }

    /**
     * A getter, so each access builds a new runnable.
     */
    private val cancelWaitDialogRunnable get() = DispatchRunnable6(this, 2)

    inner class MyLocationServiceListener : LocationCallback {
        // Shared by onError and onTimeout, which allows one retry per listener in total. For
        // example, an ERR_NO_SERVICE retry followed by a timeout goes straight to the timeout
        // dialog.
        private var retried = false

        override fun onLocationFound(loc: GeoPositioning) {
            // Runs in the activity's lifecycle scope, so the conversion is tied to that lifecycle.
            activity.lifecycleScope.launch {
                val location = createCurrentPositionLocation(activity, loc)
                hideWaitDialog()
                finishWithResult(location)
            }
        }

        override fun onError(type: LocationCallback.LocationError) {
            // Only ERR_NO_SERVICE is retried, and only once. Any other error, or a second one,
            // goes straight to the error dialog.
            if (!retried && type == LocationCallback.LocationError.ERR_NO_SERVICE) {
                // retry once after one second
                retried = true
                activity.lifecycleScope.launch {
                    try {
                        // The sleep runs on the IO dispatcher so that the lifecycle coroutine's
                        // thread is not blocked.
                        withContext(Dispatchers.IO) {
                            Thread.sleep(1000)
                        }
                    } catch (ignored: InterruptedException) {
                    }
                    // Rechecked because cancel() may run during the one-second pause.
                    if (!cancelled) {
                        // request location
                        val locationRequest = LocationRequest3(this@MyLocationServiceListener).apply {
                            timeout = 10000L
                        }
                        startRequest(locationRequest)
                    }
                }
            } else {
                // show error message
                hideWaitDialog()
                handleLocationServiceError()
            }
        }

        override fun onTimeout() {
            if (cancelled) return

            // The first request waits 10000 ms and the retry waits 20000 ms. A second timeout
            // therefore shows the timeout dialog after about 30 seconds.
            if (this.retried) {
                hideWaitDialog()
                handleTimeoutError()
            } else {
                retried = true
                // request location
                val locationRequest = LocationRequest3(this).apply {
                    timeout = 20000L
                }
                startRequest(locationRequest)
            }
        }
    }

    companion object
}

/** What [CurrentPositionResolver.run] does with the last known position. */
internal fun runCurrentPosition(resolver: CurrentPositionResolver, positioning: GeoPositioning?): suspend CoroutineScope.() -> Unit = {
    with(resolver) {
        // A null last-known fix, or a cancel, sends the flow into the permission check and fresh
        // request path instead.
        if (!cancelled && positioning != null) {
            finishWithResult(createCurrentPositionLocation(activity, positioning))
        } else {
            checkPermissionAndContinue()
        }
    }
}
