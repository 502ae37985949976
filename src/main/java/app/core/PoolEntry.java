/*
 * Linked node carrying data and a listener registration. obtain reuses the last entry in the
 * shared static pool when there is one, resetting all three fields; otherwise it allocates a new
 * entry.
 */
package app.core;

import java.util.ArrayList;

public final class PoolEntry {
    public PoolEntry next;
    public Object data;
    public ListenerRegistration poolKey;

    public PoolEntry(Object data, ListenerRegistration poolKey) {
        this.data = data;
        this.poolKey = poolKey;
    }

    public static final ArrayList pool = new ArrayList<>();

    public static PoolEntry obtain(Object data, ListenerRegistration poolKey) {
        // The lock stops two callers from taking the same pooled entry.
        synchronized(pool) {
            int n = pool.size();
            if (n > 0) {
                PoolEntry pe = (PoolEntry)pool.remove(n-1);
                pe.data = data;
                pe.poolKey = poolKey;
                pe.next = null;
                return pe;
            }
        }

        return new PoolEntry(data, poolKey);
    }
}
