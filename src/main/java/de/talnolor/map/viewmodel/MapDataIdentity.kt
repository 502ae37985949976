/*
 * Identity function over MapData that returns its argument unchanged.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapData

object MapDataIdentity : (MapData) -> MapData {
    override fun invoke(t: MapData): MapData = t
}
