/*
 * Base for map shapes on a MapView, where getMapObjectComponent returns the open component
 * property, so an overriding subclass changes the result.
 */
package app.core

import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.maps.marker.MapShapeWrapper

abstract class MapShapeBase(
    mapObjectComponent: MapShapeComponent
) : MapShapeWrapper<MapView>, MapShapeObject2 {

    open val component: MapShapeComponent = mapObjectComponent

    override fun getMapObjectComponent(): MapShapeComponent = component
}
