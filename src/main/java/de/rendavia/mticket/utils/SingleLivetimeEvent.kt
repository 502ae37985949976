/*
 * Wraps a value so it can be consumed once: the first read through once, valueOnce or the once
 * block flips an atomic flag.
 */
package de.rendavia.mticket.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A wrapper for one time event logic.
 */
data class SingleLivetimeEvent<out T>(val value: T) {

    /**
     * This is not a constructor property, so equals, hashCode and copy ignore it, and a copy
     * starts out unhandled.
     */
    private val handled = AtomicBoolean(false)

    /**
     * Reading this consumes the event: it gives true only to the first caller, even across
     * threads.
     */
    val once get() = handled.compareAndSet(false, true)
    val valueOnce get(): T? = if (once) value else null

    inline fun <R> once(block: (value: T) -> R): R? {
        return if (once) block(value) else null
    }
}
