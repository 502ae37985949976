/*
 * Contract for looking up events by location, setting a query, and listing recent events and
 * favorites.
 */
package app.core;

import de.talnolor.data.Event;
import de.talnolor.data.Location;

import java.util.ArrayList;
import java.util.List;

public interface EventSource {
    List<Event> findEvents(Location location);
    void setQuery(String query);
    ArrayList getRecentEvents();
    ArrayList getFavorites();
}
