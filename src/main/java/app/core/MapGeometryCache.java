/*
 * Keeps lists of map geometry keyed by string in a concurrent map, next to an event channel.
 * sharedEvents points to the same channel object as events.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import de.talnolor.data.MapGeometry;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@StabilityInferred(parameters = 0)
public final class MapGeometryCache {

    public final ConcurrentHashMap<String, List<MapGeometry>> geometries = new ConcurrentHashMap<>();
    public final SendChannel2 events = ChannelFactory.create(0, 0, null, 7);
    public final SendChannel2 sharedEvents = events;
}
