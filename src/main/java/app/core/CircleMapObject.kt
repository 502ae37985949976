/*
 * Draws a circle shape on a map and forwards invalidation and removal to that shape. build copies
 * the shape's stroke width, z-index, stroke pattern, colour, centre and radius into circle
 * options. It then adds them through the map's delegate and stores the returned circle as the
 * shape's handle.
 */
package app.core

import android.content.Context
import android.os.RemoteException
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.maps.model.LatLng

@StabilityInferred(parameters = 0)
class CircleMapObject(override val mapObjectComponent: CircleShape) : MapObjectComponent(mapObjectComponent) {
    override fun build(context: Context, map: MapReference) {
        val options = mapObjectComponent.let {
            CircleOptions().apply {
                strokeWidth = it.width
                zIndex = it.zIndex
                strokePattern = it.style?.createStrokeEffects()
                strokeColor = it.color
                center = LatLng(it.center.latitude, it.center.longitude)
                radius = it.radius
            }
        }
        mapObjectComponent.handle = try {
            Circle(map.delegate.addCircle(options))
        } catch (e: RemoteException) {
            // A checked remote failure from the map is rethrown unchecked, and the handle is then
            // not assigned.
            throw RuntimeRemoteException(e)
        }
    }

    override fun markInvalid() {
        mapObjectComponent.markInvalid()
    }

    override fun remove() {
        mapObjectComponent.remove()
    }
}
