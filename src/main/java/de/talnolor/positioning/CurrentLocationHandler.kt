/*
 * Gets the device's last known location, reverse-looks it up and passes the resulting Location,
 * tagged with requestId, to needStation. getCurrentLocation cancels any earlier last-location task
 * and pending job, then asks the location service for a new last location. LastLocationListener
 * handles each non-null result by launching a coroutine on the context's scope that runs
 * lookUpCurrentLocation. The cancelled flag and pendingJob are shared between the caller and that
 * coroutine, and both are read under the handler's own lock. cancelPendingRequest sets the flag,
 * so a lookup that is already running finishes without delivering its result.
 */
package de.talnolor.positioning

import android.content.Context

import de.talnolor.data.request.CancelableTask
import de.talnolor.utils.AppUtils

import app.core.LocationCallback3
import app.core.LocationConstraint
import app.core.LocationRequest3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 *
 * This class retrieves the last known location from the device and creates a lookup request
 * from that location. After the lookup request is successful, it gives the response to the
 * `needStation` callback given in the constructor
 */
class CurrentLocationHandler(
    val context: Context,
    val needStation: LocationCallback3,
    val requestId: Int
) : LocationCallback {
    val locationService: LocationService = LocationServiceFactory.getLocationService(context)
    var locationTask: CancelableTask? = null
    /**
     * The handler is registered as this request's callback, with a timeout value of 20000 and the
     * default constraint; cancelPendingRequest cancels this request on the service.
     */
    val locationRequest = LocationRequest3(this).apply {
        timeout = 20000.toLong()
        filters.add(LocationConstraint.DEFAULT)
    }
    var pendingJob: Job? = null
    var cancelled = false

    fun cancelPendingRequest() {
        // Setting cancelled inside the same lock as the delivery check means no result reaches
        // needStation once this block has returned.
        synchronized(this) {
            locationService.cancelRequest(locationRequest)
            pendingJob?.cancel()
            cancelled = true
        }
    }

    fun getCurrentLocation() {
        synchronized(this) {
            // Clearing the flag first lets a new call deliver results again after an earlier
            // cancelPendingRequest.
            cancelled = false
        }
        val requestPerformed = Ref.BooleanRef()
        // When a task from an earlier call exists, the listener is told that a request was
        // pending, so it re-checks cancelled before starting its lookup.
        locationTask?.let {
            it.cancel()
            pendingJob?.cancel()
            requestPerformed.element = true
        }
        locationTask = locationService.getLastLocation(LastLocationListener(requestPerformed))
    }

    fun requestLastLocation() = getCurrentLocation()

    override fun onTimeout() {}

    override fun onError(type: LocationCallback.LocationError) {
        AppUtils.runOnUiThread { }
    }

    override fun onLocationFound(geoPositioning: GeoPositioning) {
        getCurrentLocation()
    }

    private inner class LastLocationListener(private val hasPendingRequest: Ref.BooleanRef) :
        LocationService.LastLocationCallback {
        override fun set(result: GeoPositioning?) {
            // A null result does nothing, and needStation is not called.
            result?.let {
                if (hasPendingRequest.element) {
                    synchronized(this@CurrentLocationHandler) {
                        if (cancelled) {
                            return@let
                        }
                        pendingJob?.cancel()
                    }
                }
                pendingJob = context.launch {
                    val location = lookUpCurrentLocation(this@CurrentLocationHandler, result)
                    // Checking and delivering under the lock keeps the delivery from interleaving
                    // with cancelPendingRequest.
                    synchronized(this@CurrentLocationHandler) {
                        if (!cancelled) {
                            needStation.onLocationSelected(location, requestId)
                        }
                    }
                }
            }
        }
    }
}

/** Runs the block on the main thread, in the context's lifecycle scope when it has one. */
internal fun Context.launch(block: suspend CoroutineScope.() -> Unit): Job =
    ((this as? LifecycleOwner)?.lifecycleScope ?: MainScope()).launch(block = block)

/** The handler under the name the request screens give it. */
typealias LocationRequestHandler = CurrentLocationHandler
