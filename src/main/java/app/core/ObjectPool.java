/*
 * A bounded pool that reuses objects. acquire takes a pooled object or makes a new one with
 * create. release keeps objects for reuse, up to twenty.
 */
package app.core;

import java.util.ArrayDeque;

public abstract class ObjectPool<T extends Poolable> {
    private static final int MAX_PREALLOCATED_BUFFERS = 20;
    public final ArrayDeque<T> pool;


    public ObjectPool() {
        // triggers initialisation of Util
        char[] hexChars = Util.HEX_CHAR_ARRAY;
        pool = new ArrayDeque<>(MAX_PREALLOCATED_BUFFERS);
    }

    public final T acquire() {
        T buffer = pool.poll();
        return buffer == null ? create() : buffer;
    }

    public final void release(T dv) {
        // Once twenty objects are held, any further released objects are dropped.
        if (pool.size() >= MAX_PREALLOCATED_BUFFERS) {
            return;
        }
        pool.offer(dv);
    }

    public abstract T create();
}
