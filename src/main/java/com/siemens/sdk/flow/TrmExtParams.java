/*
 * Carries optional places and extra parameters for a banner request; location reduces them to the
 * single point a request sends. Routes and parameters start as empty immutable collections, so
 * location reads routes without a null check as long as setRoutes is not given null. The setters
 * keep the given objects without copying them.
 */
package com.siemens.sdk.flow;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Context of a banner request: the places the user is at or heading to, and extra parameters.
 */
public class TrmExtParams {
    private LatLng homeLocation;
    private LatLng boardLocation;
    private LatLng destination;
    /**
     * Each route is a list of points; location reads only the first point of the first route.
     */
    private List<List<LatLng>> routes = Collections.emptyList();
    private Map<String, String> externalTemporaryParameters = Collections.emptyMap();

    public LatLng getHomeLocation() { return homeLocation; }
    public void setHomeLocation(LatLng homeLocation) { this.homeLocation = homeLocation; }
    public LatLng getBoardLocation() { return boardLocation; }
    public void setBoardLocation(LatLng boardLocation) { this.boardLocation = boardLocation; }
    public LatLng getDestination() { return destination; }
    public void setDestination(LatLng destination) { this.destination = destination; }
    public List<List<LatLng>> getRoutes() { return routes; }
    public void setRoutes(List<List<LatLng>> routes) { this.routes = routes; }
    public Map<String, String> getExternalTemporaryParameters() { return externalTemporaryParameters; }
    public void setExternalTemporaryParameters(Map<String, String> parameters) { this.externalTemporaryParameters = parameters; }

    /**
     * The place a banner is chosen for: boarding point, destination, home, then a route's start.
     */
    public LatLng location() {
        // Order of preference, traced: with boarding point and home both set, the boarding point
        // wins; with only routes [[A, B], [C]] the result is A; with nothing set, or an empty
        // first route, null.
        if (boardLocation != null) return boardLocation;
        if (destination != null) return destination;
        if (homeLocation != null) return homeLocation;
        return routes.isEmpty() || routes.get(0).isEmpty() ? null : routes.get(0).get(0);
    }
}
