/*
 * Contract for shapes built onto a map, later invalidated and removed.
 */
package de.talnolor.maps.marker

import android.content.Context

interface MapShapeWrapper<T> {
    val mapObjectComponent: MapShapeComponent

    fun build(context: Context, map: T)

    fun markInvalid()

    fun remove()
}
