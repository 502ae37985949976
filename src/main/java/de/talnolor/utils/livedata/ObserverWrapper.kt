/*
 * Wraps an observer so that each change reaches it only while eventPending is true, and each
 * setting of that flag lets at most one change through. On construction it registers with the
 * owner's lifecycle and calls onOwnerDestroyed once that lifecycle is DESTROYED.
 */
package de.talnolor.utils.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class ObserverWrapper<T>(
    val owner: LifecycleOwner,
    val observer: Observer<T>,
    onOwnerDestroyed: (LifecycleOwner) -> Unit
) : Observer<T> {

    /**
     * Starts false, so changes before anything sets it are dropped.
     */
    val eventPending = AtomicBoolean(false)

    val lifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            val state = source.lifecycle.currentState

            if (state == Lifecycle.State.DESTROYED) {
                onOwnerDestroyed(source)
            }
        }

    }

    init {
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun onChanged(t: T) {
        // compareAndSet tests and clears in one step, so two changes racing after one set deliver
        // only one.
        if (eventPending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
