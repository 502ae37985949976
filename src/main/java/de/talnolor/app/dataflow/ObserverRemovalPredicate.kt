/*
 * Predicate for FragmentResultManager.onResult over listener entries: it returns the owner's
 * containsOwner result against the given screens.
 */
package de.talnolor.app.dataflow

import app.core.ScreenFragment
import app.core.containsOwner

internal class ObserverRemovalPredicate(private val observers: Collection<ScreenFragment>) :
    Function1<MutableMap.MutableEntry<String, FragmentResultManager.LifecycleListener>, Boolean> {

    override fun invoke(listener: MutableMap.MutableEntry<String, FragmentResultManager.LifecycleListener>): Boolean {
        val owner = listener.value.owner
        val shouldRemove = owner.containsOwner(observers)
        if (shouldRemove) {
            // On a true result, the listener also stops getting its owner's ON_START and
            // ON_DESTROY events.
            owner.lifecycle.removeObserver(listener.value)
        }
        return shouldRemove
    }
}
