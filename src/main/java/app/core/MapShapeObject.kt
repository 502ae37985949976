/*
 * Puts a line-shape component on the map. The first build creates a polyline, stores it on the
 * component and adds it to the map view's shapes. Later builds do nothing while that polyline
 * exists. Invalidation and removal are passed on to the component.
 */
package app.core

import android.content.Context

import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent

class MapShapeObject(mapObjectComponent: MapLineShape) : MapShapeBase(mapObjectComponent) {

    override val component = mapObjectComponent

    override fun getMapShape(): MapPolylineBase? = component.polyline

    override fun build(context: Context, map: Any) {
        // The map must be a MapView; any other object makes this cast throw.
        val mapViewImpl = (map as MapView)
        if (component.polyline == null) {
            component.polyline = if (component.hasOutline) {
                MapPolyline(
                    component.points,
                    component.width,
                    component.color,
                    component.outlineWidth,
                    component.outlineColor
                )
            } else {
                // Without an outline, a zero outline width is passed with a fixed outline color.
                MapPolyline(component.points, component.width, component.color, 0.0f, -16777216)
            }.apply {
                zIndex = component.zIndex
                setStyle(component.style)
            }
            mapViewImpl.shapes.add(component.polyline)
        }
    }

    override fun getMapObjectComponent(): MapShapeComponent = component

    override fun markInvalid() {
        component.markInvalid()
    }

    override fun remove() {
        component.remove()
    }
}
