package app.core

import java.util.LinkedHashMap

/**
 * Calls [supplier] on every lookup when [cacheSize] is 0, otherwise keeps up to [cacheSize]
 * elements in least recently used (LRU) order and passes evicted values to [close].
 */
class SupplierLruCache<K, V>(
        val cacheSize: Int,
        val supplier: (key: K) -> V,
        val close: (value: V) -> Unit
) : LinkedHashMap<K, V>(10, 0.75f, true) {
    override fun get(key: K): V? {
        if (cacheSize == 0) {
            return supplier(key)
        }

        synchronized(this) {
            // A miss runs supplier under the lock and stores the result, which may evict the
            // eldest entry.
            return super.get(key) ?: supplier(key).also { put(key, it) }
        }
    }

    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
        // With cacheSize 2, the third stored key closes and removes the least recently accessed
        // entry.
        val shouldRemove = (super.size > cacheSize)
        if (shouldRemove) {
            close(eldest.value)
        }
        return shouldRemove
    }
}
