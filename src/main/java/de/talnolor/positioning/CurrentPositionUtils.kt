/*
 * Provides a stream of position updates, a suspending wrapper for the last known location, and a
 * dialog shown when GPS is off. currentPositionFlow starts a continuous location request when it
 * is collected and cancels that request when collection ends or an error arrives. A conflated
 * buffer means a slow collector sees only the newest position.
 */
package de.talnolor.positioning

import android.content.Context

import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog

import de.talnolor.common.R
import de.talnolor.utils.GeoUtils

import app.core.LocationRequest3
import app.core.PositiveClickListener

import kotlin.coroutines.resume

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The first fix is always sent. A later fix is sent only if it is at least 10 away from the last
 * sent fix and lies outside the new fix's meter accuracy. For example, with a last fix at A, a new
 * fix 15 away with accuracy 20 is dropped, but with accuracy 5 it is sent.
 */
fun currentPositionFlow(context: Context) = channelFlow {
    val minTimeBetweenEventsMs = 1000
    val minDistanceBetweenEventsMeters = 10
    val locationService = LocationServiceFactory.getLocationService(context)
    var lastPositioning: GeoPositioning? = null
    val callback = object : LocationCallback {
        override fun onTimeout() {}
        // Closing the channel and cancelling the producer ends the flow, and then the awaitClose
        // block cancels the request.
        override fun onError(err: LocationCallback.LocationError?) {
            close()
            cancel()
        }

        override fun onLocationFound(positioning: GeoPositioning?) {
            positioning ?: return
            val last = lastPositioning?.point
            if (last != null) {
                val newDistance =
                    GeoUtils.distance(last, positioning.point)
                val withinAccuracy = GeoPositioning.AccuracyType.METERS == positioning.accuracyType &&
                        newDistance <= positioning.accuracy

                if (!withinAccuracy && newDistance >= minDistanceBetweenEventsMeters) {
                    lastPositioning = positioning
                    trySend(positioning)
                }
            } else {
                lastPositioning = positioning
                trySend(positioning)
            }
        }
    }
    val request = LocationRequest3(callback)
    request.interval = minTimeBetweenEventsMs
    locationService.requestLocation(request)
    // This keeps the producer alive until the collector stops, so the location request lasts as
    // long as the collection does.
    awaitClose {
        locationService.cancelRequest(request)
    }
}.buffer(Channel.CONFLATED)

/**
 * Suspends until the service reports a result, which may be null. Cancelling the coroutine also
 * cancels the underlying task.
 */
suspend fun LocationService.awaitLastLocation(): GeoPositioning? =
    suspendCancellableCoroutine {
        val task = getLastLocation(object : LocationService.LastLocationCallback {
            override fun set(result: GeoPositioning?) {
                it.resume(result)
            }
        })
        it.invokeOnCancellation {
            task.cancel()
        }
    }


/**
 * Must be called on the UI thread. The "no" button has no listener, so it only closes the dialog.
 */
@UiThread
internal fun Context.showGpsOffDialog() {
    AlertDialog.Builder(this)
        .setTitle(R.string.haf_gps_off_title)
        .setMessage(R.string.haf_error_current_position_show_settings)
        .setPositiveButton(R.string.haf_yes, PositiveClickListener(this))
        .setNegativeButton(R.string.haf_no, null)
        .show()
}
