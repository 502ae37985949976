/*
 * Two raw HashMaps, keyed by name and by id; nothing here keeps them in step.
 */
package app.core;

import java.util.HashMap;

public final class MapStore {
    public final HashMap byName = new HashMap();
    public final HashMap byId = new HashMap();
}
