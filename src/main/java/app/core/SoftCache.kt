/*
 * Holds one lazily built value behind a soft reference. The factory rebuilds the value whenever
 * the garbage collector has cleared it.
 */
package app.core

import java.lang.ref.SoftReference

class SoftCache<T> {
    @Volatile
    private var cached = SoftReference<T?>(null)

    @Synchronized
    fun getOrCreate(factory: () -> T): T {
        // Because of @Synchronized, concurrent callers do not build separate values at the same
        // time.
        cached.get()?.let { return it }

        val value = factory()
        cached = SoftReference(value)
        return value
    }
}
