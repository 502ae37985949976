package app.core;

import de.talnolor.data.Location;

/**
 * Told the start and target of a request chosen together (by dragging a location onto an input).
 */
public interface LocationsSelectedListener {
    void onLocationsSelected(Location start, Location destination);
}
