/*
 * Map operations over PersistentMap that treat its isMutable flag as ownership. A map whose flag
 * is false counts as persistent and is copied before any write, and releaseOwnership clears the
 * flag to freeze a map. merge writes the second map's entries into the first, and a frozen first
 * map is copied before that. toPersistent and toBuilder return their argument unchanged.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class PersistentMapOps implements MapOperations {
    @Override
    public final PersistentMap merge(Object first, Object second) {
        PersistentMap persistentMap = (PersistentMap) first;
        PersistentMap persistentMap2 = (PersistentMap) second;
        // An empty second map returns the first one as it is, even if frozen, with no copy made.
        if (persistentMap2.isEmpty()) {
            return persistentMap;
        }
        // Copy first if the target may not be modified in place
        if (!persistentMap.isMutable) {
            // An empty frozen map is replaced by a new map instead of being copied.
            persistentMap = persistentMap.isEmpty() ? new PersistentMap() : new PersistentMap(persistentMap);
        }
        persistentMap.ensureMutable();
        if (!persistentMap2.isEmpty()) {
            persistentMap.putAll(persistentMap2);
        }
        return persistentMap;
    }

    /**
     * Only checks that the options are non-null, since getClass throws NullPointerException
     * otherwise.
     */
    @Override
    public final void checkOptions(Object mapOptions) {
        ((MapOptions) mapOptions).getClass();
    }

    @Override
    public final PersistentMap toPersistent(Object persistentMap) {
        return (PersistentMap) persistentMap;
    }

    @Override
    public final PersistentMap toBuilder(Object persistentMap) {
        return (PersistentMap) persistentMap;
    }

    @Override
    public final Object releaseOwnership(Object persistentMap) {
        ((PersistentMap) persistentMap).isMutable = false;
        return persistentMap;
    }

    @Override
    public final PersistentMap emptyMap() {
        AbstractMap map = PersistentMap.EMPTY;
        // Both branches build a new map, so each caller gets its own instance and never
        // PersistentMap.EMPTY itself.
        return map.isEmpty() ? new PersistentMap() : new PersistentMap((AbstractMap) map);
    }

    @Override
    public final int accumulate(int i, Object persistentMap, Object mapOptions) {
        PersistentMap persistentMap2 = (PersistentMap) persistentMap;
        MapOptions mapOptions2 = (MapOptions) mapOptions;
        // An empty map contributes 0.
        if (persistentMap2.isEmpty()) {
            return 0;
        }
        Iterator it = persistentMap2.entrySet().iterator();
        if (!it.hasNext()) {
            return 0;
        }
        Map.Entry entry = (Map.Entry) it.next();
        entry.getKey();
        entry.getValue();
        mapOptions2.getClass();
        IntUtils.computeTagSize(i);
        throw null;
    }

    @Override
    public final boolean isPersistent(Object persistentMap) {
        return !((PersistentMap) persistentMap).isMutable;
    }
}
