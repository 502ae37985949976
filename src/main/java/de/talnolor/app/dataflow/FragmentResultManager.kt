package de.talnolor.app.dataflow

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentResultListener
import app.core.ListCallback2
import app.core.MutableListUtils
import app.core.ScreenFragment
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Process-wide registry holding at most one listener and one pending result per request key; a
 * later registration or undelivered result for the same key replaces the earlier one.
 */
object FragmentResultManager : ListCallback2 {

    private val listeners = Collections.synchronizedMap<String, LifecycleListener>(LinkedHashMap())
    private val results = Collections.synchronizedMap<String, Bundle>(LinkedHashMap())

    /**
     * Delivers a result bundle. If the corresponding [LifecycleListener] is started,
     * the [LifecycleListener.listener] is notified immediately. Otherwise, the result
     * is stored until the owner enters the started state.
     */
    @Synchronized
    fun deliverResult(requestKey: String, result: Bundle) {
        val listener = listeners[requestKey]
        // Only a started owner receives the result at once; otherwise it waits for ON_START,
        // overwriting any result still waiting under this key.
        if (listener != null && listener.owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            listener.listener.onFragmentResult(requestKey, result)
        } else {
            results[requestKey] = result
        }
    }

    /**
     * Removes [LifecycleListener]s with owners that are no longer registered.
     * Updates the [Lifecycle] of each [LifecycleListener] owned by a [ScreenFragment]
     * to that of its owner.
     *
     * @param livingObservers a list of living observers/screens
     */
    @Synchronized
    override fun onResult(livingObservers: ArrayList<ScreenFragment>) {
        // Entries chosen by the predicate are detached and dropped first, so the loop below only
        // re-syncs surviving listeners.
        MutableListUtils.removeWhere(listeners.entries, ObserverRemovalPredicate(livingObservers))
        for (entry in listeners) {
            val listener = entry.value
            val owner = listener.owner
            // A ScreenFragment may report a different Lifecycle than the one observed at
            // registration; the observer is moved so ON_START still reaches it.
            if (owner is ScreenFragment && listener.lifecycle != owner.lifecycle) {
                listener.lifecycle.removeObserver(listener)
                listener.lifecycle = owner.lifecycle
                listener.lifecycle.addObserver(listener)
            }
        }
    }

    /**
     * Registers a [FragmentResultListener] under a [requestKey].
     *
     * @param requestKey the key that bundles results are being or have been delivered under
     * @param owner the owner of the listener (can be a [ScreenFragment])
     * @param listener the listener
     */
    @Synchronized
    fun registerListener(
        requestKey: String,
        owner: LifecycleOwner,
        listener: FragmentResultListener
    ) {
        val lifecycleListener = LifecycleListener(requestKey, owner, listener)

        val previous = listeners.put(requestKey, lifecycleListener)

        // Observing an owner that is already started replays ON_START at once, so a result stored
        // before registration is delivered here.
        owner.lifecycle.addObserver(lifecycleListener)

        // The replaced listener stops observing so it can no longer consume results for this key.
        previous?.let { it.owner.lifecycle.removeObserver(it) }
    }

    class LifecycleListener(
        val requestKey: String,
        val owner: LifecycleOwner,
        val listener: FragmentResultListener
    ) : LifecycleEventObserver {

        var lifecycle: Lifecycle = owner.lifecycle

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Removing the result delivers it at most once.
                    val result = results.remove(requestKey)
                    if (result != null) {
                        listener.onFragmentResult(requestKey, result)
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // ScreenFragment owners keep their registration across destroy and are pruned
                    // in onResult instead.
                    if (source !is ScreenFragment) {
                        owner.lifecycle.removeObserver(this)
                        listeners.remove(requestKey)
                    }
                }
                else -> {}
            }
        }
    }
}
