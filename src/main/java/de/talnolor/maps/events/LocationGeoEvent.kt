/*
 * Geo event for a location; a null geoPoint becomes GeoPoint(0, 0).
 */
package de.talnolor.maps.events

import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.maps.LocationParams

class LocationGeoEvent(val location: Location, val locationParams: LocationParams) : GeoEvent(location.geoPoint ?: GeoPoint(0, 0))
