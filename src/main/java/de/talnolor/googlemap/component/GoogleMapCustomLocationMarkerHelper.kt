package de.talnolor.googlemap.component

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.RemoteException
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.positioning.BearingProvider
import de.talnolor.utils.AppUtils
import app.core.BitmapDescriptorFactoryHolder
import app.core.CircleOptions
import app.core.CircleWrapper
import app.core.LocationMarkerUpdateListener
import app.core.MapMarker
import app.core.MapMarkerOptions
import app.core.WrappedRemoteException

/**
 * Handles the display of a custom location marker with an accuracy circle.
 * @param icon the bitmap drawn as the location marker
 * @param color the stroke color of the accuracy circle, its fill uses the color with reduced alpha
 */
class GoogleMapCustomLocationMarkerHelper constructor(
    private val icon: Bitmap,
    @ColorInt private val color: Int
) : GoogleMapMyLocationMarkerRotationHelper() {
    private var marker: MapMarker? = null
    private var groundOverlay: CircleWrapper? = null

    override fun onCompassRotationChanged(bearing: BearingUpdateMode) {
        // bearing updates are ignored by the custom location marker
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // Repeated start calls do nothing while a marker exists; stop clears it so start can add a
        // new one.
        if (marker != null) return

        // disable built-in location dot as the custom location marker replaces it
        googleMap.setMyLocationEnabled(false)

        // define the location marker
        val markerOptions = MapMarkerOptions()
        markerOptions.icon = BitmapDescriptorFactoryHolder.fromBitmap(icon)
        // A centre anchor of 0.5/0.5 keeps the icon centred on the position, and flat keeps it in
        // the map plane.
        markerOptions.anchorU = 0.5f
        markerOptions.anchorV = 0.5f
        markerOptions.flat = true
        markerOptions.zIndex = 10000.0f
        // The marker starts hidden at 0,0, so no icon shows at that placeholder position.
        markerOptions.position(LatLng(0.0, 0.0))
        markerOptions.visible = false
        marker = googleMap.addMarker(markerOptions)

        // define the accuracy circle drawn just above the location marker
        val circleOptions = CircleOptions()
        // An alpha of 50 out of 255 gives a fill of about 20% opacity, while the stroke keeps the
        // full color.
        circleOptions.fillColor = ColorUtils.setAlphaComponent(color, 50)
        circleOptions.strokeWidth = 2.5f
        circleOptions.strokeColor = color
        // A zIndex of 10001 draws the circle above the marker, which is at 10000.
        circleOptions.zIndex = 10001.0f
        circleOptions.center = LatLng(0.0, 0.0)
        circleOptions.clickable = false
        // A RemoteException from the map delegate is passed on as WrappedRemoteException.
        groundOverlay = try {
            CircleWrapper(googleMap.delegate.addCircle(circleOptions))
        } catch (e: RemoteException) {
            throw WrappedRemoteException(e)
        }

        // enable updating of the location marker and the accuracy circle
        val provider = mBearingProvider
        if (provider != null) {
            provider.enableLocationUpdates = true
        }
        provider?.requestUpdates(LocationMarkerUpdateListener(this))
    }

    @SuppressLint("MissingPermission")
    override fun stop() {
        val context = this.context
        // The built-in dot is only turned back on with fine location permission, because
        // setMyLocationEnabled needs it.
        if (context != null &&
            AppUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
        ) {
            // re-enable built-in location dot
            googleMap.setMyLocationEnabled(true)
        }

        val provider = mBearingProvider
        // Clearing the request and the last location means a later start does not reuse a stale
        // position.
        if (provider != null) {
            // stop bearing and location updates
            BearingProvider.getInstance(provider.context).deregisterListener(provider)
            val locationService = provider.locationService
            locationService?.cancelRequest(provider.locationRequest)
            provider.locationService = null
            provider.locationRequest = null
            provider.lastLocation = null
        }

        // Both fields are cleared so that a later start adds a new marker and circle.
        marker?.remove()
        marker = null
        groundOverlay?.let { overlay ->
            try {
                overlay.delegate.remove()
            } catch (e: RemoteException) {
                throw WrappedRemoteException(e)
            }
        }
        groundOverlay = null
    }
}
