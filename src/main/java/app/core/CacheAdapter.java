/*
 * Abstract contract for reaching a typed Cache whose items are CacheItems of that same type.
 * Subclasses decide how key objects map to caches and entries, and how a request message becomes a
 * delayed pending request or is reported as already cached.
 */
package app.core;

import java.util.Map;

/**
 * Adapt access to cache specialization.
 */
public abstract class CacheAdapter<T extends Cache.CacheItem<T>> {

    public abstract Cache<T> lookup(Object object);
    public abstract Cache<T> getOrCreate(Object object);
    public abstract Object read(Object object);
    public abstract void insert(Object object);
    public abstract void remove(Object object);
    public abstract void evict(Object object);
    public abstract void saveEntry(Map.Entry entry);
    public abstract void restoreEntry(Map.Entry entry);

    public abstract Requests.PendingRequest createRequest(Locator locator, ProtoMessage request, int delay);
    public abstract boolean isCached(ProtoMessage request);
}
