package de.talnolor.app.dataflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import app.core.ListCallback2
import app.core.MutableListUtils
import app.core.ScreenFragment
import java.util.ArrayList

/**
 * Per-activity holder of key-addressed ViewModelStores that several owners can share; a store is
 * cleared once its last owner is gone.
 */
class ScopedViewModelHost : ViewModel(), ListCallback2 {

    /**
     * A collection of all active [Scope]s with each
     * [Scope] identified by its key.
     * A [Scope] is created on demand and removed when it
     * has no more owners.
     */
    val scopes = mutableMapOf<String, Scope>()

    /**
     * This cleans up stale scopes
     */
    @Synchronized
    override fun onResult(livingObservers: ArrayList<ScreenFragment>) {
        // scopes is a plain map, so every access locks this host, as here, in onDestroy and in
        // scopedViewModelStore.
        MutableListUtils.removeWhere(scopes.entries, ScopeCleanupPredicate(livingObservers))
    }

    override fun onCleared() {
        super.onCleared()

        // Every store is cleared when the host itself is cleared, even if owners remain.
        scopes.values.forEach { scope ->
            scope.store.clear()
        }

        scopes.clear()
    }

    data class Scope(
        val owners: MutableSet<LifecycleOwner> = mutableSetOf(),
        val store: ViewModelStore = ViewModelStore()
    )

    /**
     * A [LifecycleObserver] to handle incoming
     * lifecycle events from [LifecycleOwner]s.
     * It takes care of eventual clearing of the scope.
     *
     * @param owner The [LifecycleOwner] used for refcounting & scope clearing
     * @param scope The scope key.
     */
    inner class LifecycleScopedSubscriber(
        val owner: LifecycleOwner,
        val scope: String,
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            synchronized(this@ScopedViewModelHost) {
                owner.toString()
                // Release the scope if there are no more owners
                scopes[scope]?.let { entry ->
                    entry.owners.remove(owner)
                    // Clearing the store before dropping the scope lets its ViewModels receive
                    // onCleared.
                    if (entry.owners.isEmpty()) {
                        entry.store.clear()
                        scopes.remove(scope)
                    }
                }
            }
        }
    }
}
