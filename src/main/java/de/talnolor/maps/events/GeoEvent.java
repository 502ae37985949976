/*
 * Base for map events tied to one geographic point, which is fixed at construction and exposed
 * read-only.
 */
package de.talnolor.maps.events;

import androidx.annotation.NonNull;

import de.talnolor.data.GeoPoint;

import app.core.MapEvent;

public abstract class GeoEvent extends MapEvent {

    public final GeoPoint geoPoint;

    public GeoEvent(@NonNull GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

}
