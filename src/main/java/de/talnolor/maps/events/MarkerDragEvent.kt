/*
 * Geo event that carries only a point, adding nothing else.
 */
package de.talnolor.maps.events

import de.talnolor.data.GeoPoint

class MarkerDragEvent(geoPoint: GeoPoint) : GeoEvent(geoPoint)
