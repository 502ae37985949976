/*
 * Adapts a MapCircle to a MapShapeComponent by reading its colors, center, radius, width, z-index,
 * highlight flag and style once, at construction. The drawn circle is reached through handle. Both
 * remove and markInvalid remove handle's circleDelegate and do nothing while handle is null.
 */
package app.core

import android.os.RemoteException
import de.talnolor.data.GeoPoint
import de.talnolor.maps.MapCircle
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.marker.MapShapeComponent

class CircleShape(circle: MapCircle) : MapShapeComponent {

    override var color: Int = circle.getColorBg()
    val center: GeoPoint = circle.getCenter()
    override var outlineColor: Int = circle.getColorFg()
    override var outlineWidth: Float = 0f
    override var outlineZIndex: Float = 0f

    val radius: Float = circle.getRadius()

    override var width: Float = circle.getWidth()

    // fixed offset added to the circle's own z-index
    override var zIndex: Float = circle.getZIndex() + 1005.0f

    override var hasOutline: Boolean = circle.getHighlight()
    override var isVisible: Boolean = true
    override var style: ShapeStyle = circle.getStyle()

    /**
     * Public and mutable, and never assigned in this class, so it stays null until a caller sets
     * it.
     */
    var handle: CircleWrapper? = null
    override val id: String? = null

    override fun remove() {
        val wrapper = handle
        if (wrapper != null) {
            try {
                wrapper.circleDelegate.remove()
            } catch (remoteException: RemoteException) {
                // The platform RemoteException reaches callers wrapped in WrappedRemoteException.
                throw WrappedRemoteException(remoteException)
            }
        }
    }

    override fun markInvalid() {
        val wrapper = handle
        if (wrapper != null) {
            try {
                wrapper.circleDelegate.remove()
            } catch (remoteException: RemoteException) {
                throw WrappedRemoteException(remoteException)
            }
        }
    }
}
