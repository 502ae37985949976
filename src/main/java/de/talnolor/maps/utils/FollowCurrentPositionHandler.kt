package de.talnolor.maps.utils

import android.content.Context
import android.hardware.SensorManager
import androidx.lifecycle.LifecycleOwner
import app.core.LocationRequest3
import app.core.MarkerIcon
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.GeoPoint
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationServiceFactory

/**
 * Lets the map follow the user's position and compass bearing while a walk is shown (the quick-walk
 * flyout's follow mode). [followStateCallback] hears each switch on and off; when the position
 * cannot be had, the map goes back to the whole route through [zoomToRoute].
 */
class FollowCurrentPositionHandler(
    val mapViewModel: MapViewModel,
    val owner: LifecycleOwner,
    val context: Context,
    val connection: Connection?,
    val zoomToRoute: () -> Unit,
    val followStateCallback: (Boolean) -> Unit,
) {
    /** Listeners are registered. */
    var followEnabled = false

    /** The map moves with each position; false while listeners run without moving the map. */
    var followActive = false

    var lastLocation: GeoPoint? = null

    var compassAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH

    // The crosshair runs from the start of the route to its end when following starts.
    val animationStart = 0f
    val animationEnd = 1f
    val animationDuration = 500L

    val locationListener = LocationRequest3(object : LocationCallback {
        override fun onLocationFound(geoPositioning: GeoPositioning) {
            val point = geoPositioning.point
            lastLocation = point
            if (followActive) {
                mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(point).setIsAnimated(true))
            }
        }

        override fun onTimeout() {}

        override fun onError(error: LocationCallback.LocationError) {
            stopFollowing()
            zoomToRoute()
        }
    })

    /** Turns the map with the compass; bearings of an unreliable compass are left out. */
    val bearingListener = BearingProvider.BearingChangeListener { compassBearing, _ ->
        val point = lastLocation
        if (followActive && point != null && compassAccuracy != SensorManager.SENSOR_STATUS_UNRELIABLE) {
            mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(point).setBearingValue(compassBearing).setIsAnimated(false))
        }
    }

    val accuracyListener = BearingProvider.CompassAccuracyListener { accuracy -> compassAccuracy = accuracy }

    fun start() {
        if (followEnabled) return
        followActive = true
        followEnabled = true
        followStateCallback(true)
        lastLocation = null
        mapViewModel.setCrosshairPoint(null)
        LocationServiceFactory.getLocationService(context).requestLocation(locationListener)
        mapViewModel.bearingMode.postValue(BearingUpdateMode.ACTIVE_COMPASS)
        BearingProvider.getInstance(context).registerListener(bearingListener, null, -1)
        BearingProvider.getInstance(context).addAccuracyListener(accuracyListener)
        mapViewModel.mapDataSource.postValue(MarkerIcon(R.drawable.haf_qwd_currpos, R.color.haf_map_qwd_accuracy_tint))
        owner.lifecycle.addObserver(FollowCurrentPositionHandlerLifeCyclerObserver(this))
    }

    fun stopFollowing() {
        if (!followEnabled) return
        followEnabled = false
        followActive = false
        LocationServiceFactory.getLocationService(context).cancelRequest(locationListener)
        BearingProvider.getInstance(context).deregisterListener(bearingListener)
        BearingProvider.getInstance(context).removeAccuracyListener(accuracyListener)
        mapViewModel.bearingMode.postValue(BearingUpdateMode.NONE)
        mapViewModel.mapDataSource.postValue(null)
        followStateCallback(false)
    }
}
