/*
 * When the last known position arrives, set() projects it and the clicked map coordinate to screen
 * pixels, and counts a hit when they lie within the marker radius plus the system touch slop. A
 * hit starts a LocationClickTask on a background thread with the position, its accuracy and the
 * component's map event callback. A missing callback, a missing map or any failed check falls
 * through to owner.handleMapClick(target).
 */
package de.talnolor.googlemap.component

import android.os.RemoteException
import android.view.ViewConfiguration
import com.google.android.gms.maps.model.LatLng
import de.talnolor.data.GeoPoint
import de.talnolor.googlemap.R
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.LocationUtils
import app.core.LocationClickTask
import app.core.WrappedRemoteException
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Callback to check with the last known location whether a map click hit the location marker.
 * Other clicks are passed on to the map click handler.
 */
class LastLocationHandler(
    private val owner: GoogleMapComponent.MapClickHandler,
    private val target: LatLng?
) : LocationService.LastLocationCallback {

    override fun set(lastKnownLocation: GeoPositioning?) {
        val googleMap = owner.component.googleMap
        val component = owner.component
        val callback = GoogleMapComponent.getMapEventCallback(component)
        if (callback != null && googleMap != null) {
            // Each missing input (target, location or map) gives false here, so the click is
            // handled as a plain map click.
            val isLocationClick = if (target != null && lastKnownLocation != null && component.googleMap != null) {
                val enabled = try {
                    component.googleMap!!.delegate.checkIsInstantiated()
                } catch (e: RemoteException) {
                    throw WrappedRemoteException(e)
                }
                if (enabled) {
                    val point = lastKnownLocation.point
                    val targetPoint = GeoPoint(target.latitude, target.longitude)
                    val pixelPoint = component.toPixels(point, null)
                    val pixelTarget = component.toPixels(targetPoint, null)
                    // Either projection may be null, and either null also counts as a miss.
                    if (pixelPoint != null && pixelTarget != null) {
                        // Allow a deviation of the marker radius plus the touch slop
                        // to ensure the detection feels good.
                        val deltaX = abs(pixelPoint.x - pixelTarget.x)
                        val deltaY = abs(pixelPoint.y - pixelTarget.y)
                        // Example: deltaX 30 and deltaY 40 give a distance of 50 px, which is a
                        // hit for a 40 px radius plus a 16 px slop (56 px).
                        val distance = sqrt((deltaY * deltaY + deltaX * deltaX).toDouble())
                        val touchSlop = ViewConfiguration.get(component.requireContext()).scaledTouchSlop
                        distance <= component.requireContext().resources
                            .getDimensionPixelSize(R.dimen.haf_map_location_marker_radius) + touchSlop
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }

            if (isLocationClick) {
                // The `!!` holds because isLocationClick is only true when lastKnownLocation was
                // non-null.
                val point = lastKnownLocation!!.point
                val context = component.context
                val accuracyInMeters = LocationUtils.getAccuracyInMeters(lastKnownLocation)
                val wrapper = CallbackWrapper(GoogleMapComponent.getMapEventCallback(component))
                if (context != null) {
                    ConcurrencyUtils.runOnBackgroundThread(
                        LocationClickTask(
                            context,
                            point,
                            wrapper,
                            accuracyInMeters
                        )
                    )
                }
                // Returning keeps a marker hit from also reaching handleMapClick, even when a null
                // context means no task was started.
                return
            }
        }
        // The target may be null here, because the null check only guarded the hit test.
        owner.handleMapClick(target)
    }
}
