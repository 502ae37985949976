/*
 * Computes a value once under a lock and caches it in a volatile field, so that later reads skip
 * the lock.
 */
package app.core

import java.io.Serializable

class SynchronizedLazyImpl<T>(initializer: () -> T) : LazyValue<T>, Serializable {
    /**
     * This is set to null after the first successful run so the lambda and what it captures can be
     * released.
     */
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var storedValue: Any? = UninitializedValue
    private val lock = this

    override val value: T
        get() {
            val v1 = storedValue
            if (v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }

            // The second check runs inside the lock because another thread may have stored the
            // value while this one waited.
            return synchronized(lock) {
                val v2 = storedValue
                if (v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (v2 as T)
                } else {
                    // If the initializer throws, nothing is stored and it is kept, so the next
                    // access retries.
                    val v3 = initializer!!()
                    storedValue = v3
                    initializer = null
                    v3
                }
            }
        }

    override fun isInitialized(): Boolean = storedValue !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
