/*
 * Predicate for ScopedViewModelHost.onResult: it prunes each scope's owners with
 * LifecycleAttachedCheck, keyed by scope name, and returns true once none remain.
 */
package de.talnolor.app.dataflow

import app.core.LifecycleAttachedCheck
import app.core.MutableListUtils
import app.core.ScreenFragment

internal class ScopeCleanupPredicate(private val observers: Collection<ScreenFragment>) :
    Function1<MutableMap.MutableEntry<String, ScopedViewModelHost.Scope>, Boolean> {

    override fun invoke(it: MutableMap.MutableEntry<String, ScopedViewModelHost.Scope>): Boolean {
        val name = it.key
        val owners = it.value.owners
        MutableListUtils.removeWhere(owners, LifecycleAttachedCheck(name, observers))
        if (owners.isEmpty()) {
            // An ownerless scope has its store cleared here, which clears every view model held in
            // it.
            it.value.store.clear()
        }
        return owners.isEmpty()
    }
}
