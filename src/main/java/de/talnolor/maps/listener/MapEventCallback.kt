/*
 * Declares the events a map component reports to its screen: camera changes, taps on the map,
 * journeys, locations and geometries, long taps, the map becoming ready, and dragged markers with
 * their new position.
 */
package de.talnolor.maps.listener

import de.talnolor.data.MapGeometry
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.marker.MapMarker

/** What a map component reports to its screen. */
interface MapEventCallback {
    fun onCameraChange(event: CameraEvent)
    fun onJourneyClicked(event: JourneyGeoEvent)
    fun onLocationClicked(event: LocationGeoEvent)
    fun onMapClicked(event: GeoEvent)
    fun onMapGeometryClicked(mapGeometry: MapGeometry)
    fun onMapLongClicked(event: GeoEvent)
    fun onMapReady()
    fun onMarkerDragged(marker: MapMarker?, position: GeoEvent)
}
