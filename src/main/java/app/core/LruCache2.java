/*
 * Size-bounded cache built on an access-ordered LinkedHashMap, which keeps the least recently used
 * entry first, so trimming evicts from the front. Each entry stores its own size from sizeOf.
 * entryRemoved is called for values dropped by eviction, by rejection as too large, or by
 * replacement with an unequal value. Subclasses can override both sizeOf and entryRemoved.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {
    public final long maxSize;
    public long size;
    public final LinkedHashMap map;

    public LruCache2(long maxSize) {
        this.maxSize = maxSize;
        // The third argument, true, selects access order, so each get moves the entry to the most
        // recent end.
        this.map = new LinkedHashMap(100, 0.75F, true);
    }

    @Nullable
    public final synchronized Y get(@NonNull T key) {
        Entry entry = (Entry) this.map.get(key);
        return entry != null ? (Y) entry.value : null;
    }

    public void entryRemoved(@NonNull T key, @Nullable Y oldValue) {
        /*NOP*/
    }

    public int sizeOf(@Nullable Y value) {
        return 1;
    }

    @Nullable
    public final synchronized Y put(@NonNull T key, @Nullable Y value) {
        long size = (long) this.sizeOf(value);
        long maxSize = this.maxSize;
        // A value whose size reaches or exceeds the whole budget is not stored: it is reported
        // through entryRemoved and null is returned. For example, with maxSize 10 and sizeOf
        // returning 10, put stores nothing.
        if (size >= maxSize) {
            this.entryRemoved(key, value);
            return null;
        }

        if (value != null) {
            this.size += size;
        }

        Entry entry;
        if (value == null) {
            entry = null;
        } else {
            entry = new Entry(value, (int) size);
        }

        Entry prevEntry = (Entry) this.map.put(key, entry);
        // Replacing an entry subtracts the old entry's size. entryRemoved fires only when the old
        // value is not equal to the new one.
        if (prevEntry != null) {
            this.size -= (long) prevEntry.entrySize;
            if (!prevEntry.value.equals(value)) {
                this.entryRemoved(key, (Y) prevEntry.value);
            }
        }

        this.trimToSize(this.maxSize);
        return prevEntry != null ? (Y) prevEntry.value : null;
    }

    public final synchronized void trimToSize(long maxSize) {
        while (this.size > maxSize) {
            Iterator it = this.map.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Entry entryVal = (Entry) entry.getValue();
            if (entryVal != null) {
                this.size -= (long) entryVal.entrySize;
            }

            Object key = entry.getKey();
            it.remove();
            this.entryRemoved((T) key, entryVal != null ? (Y) entryVal.value : null);
        }
    }

    public final static class Entry<Y> {
        public final Y value;
        public final int entrySize;

        public Entry(Y value, int entrySize) {
            this.value = value;
            this.entrySize = entrySize;
        }
    }
}
