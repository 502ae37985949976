package app.core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A thread safe implementation of [Lazy]. The initializer may run more than once, but only the first
 * computed value is published.
 */
class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    /** The initializer; it is cleared to null once this [Lazy] has been initialized by it. */
    @Volatile
    private var initializer: (() -> T)? = initializer

    /** The value wrapped by this [Lazy], it is [UninitializedValue] while this [Lazy] is not initialized. */
    @Volatile
    private var b: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val value = b

            // Only the thread whose compareAndSet succeeds clears the initializer and returns its
            // own result. A losing thread discards its result and falls through to read the
            // published one.
            if (value === UninitializedValue) {
                // A null initializer means b was already set, because it is cleared only after a
                // successful compareAndSet.
                initializer?.let { initializerFunction ->
                    val initializedValue = initializerFunction()
                    if (valueUpdater.compareAndSet(this,
                            UninitializedValue,
                            initializedValue)
                    ) {
                        initializer = null
                        return initializedValue
                    }
                }
            }

            return b as T
        }

    /**
     * This is true only once a value has been published into b.
     */
    override fun isInitialized(): Boolean =
        b !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString()
    else "Lazy value not initialized yet."

    companion object {
        /** Atomically publishes the computed value into [b]. */
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy::class.java, Any::class.java, "b")
    }
}
