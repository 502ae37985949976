package de.talnolor.app.dataflow

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.core.ScreenFragment

/**
 * Gets a [ViewModelProvider] backed by the scoped [ViewModelStore] of this [ScreenFragment]
 * instance.
 *
 * @throws IllegalStateException If there is no valid [ViewModelStoreOwner] active
 */
fun ScreenFragment.viewModelProviderOf(): ViewModelProvider {
    // The store is keyed by this fragment's identity and uses the activity's default factory.
    return ViewModelProvider(fragmentViewModelStore(), requireActivity().defaultViewModelProviderFactory)
}

/**
 * Gets the key of the scope that belongs to this [Fragment] instance, derived from its identity hash code.
 */
fun Fragment.fragmentScopeKey(): String {
    // Hex of the identity hash, e.g. "1b6d3586"; each fragment instance gets its own key, and two
    // instances sharing a hash would share one scope.
    return Integer.toHexString(System.identityHashCode(this))
}

/**
 * The scope key of this fragment (see [fragmentScopeKey]), under the name its other callers use.
 */
fun Fragment.identityHashHex(): String = fragmentScopeKey()

/**
 * @throws IllegalStateException If there is no valid [ViewModelStoreOwner] active
 */
fun Fragment.fragmentViewModelStore(): ViewModelStore {
    return scopedViewModelStore(requireActivity(), this, fragmentScopeKey())
}

/**
 * Gets a scoped [ViewModelProvider] for a given [ComponentActivity] or [FragmentActivity]
 * with the specified scopeKey.
 *
 * @throws IllegalStateException If there is no valid [ViewModelStoreOwner] active
 */

fun FragmentActivity.scopedViewModelProvider(
    owner: LifecycleOwner,
    scopeKey: String
): ViewModelProvider {
    return createScopedViewModelProvider(this, owner, scopeKey)
}

/**
 * Gets the [ViewModelStore] of the scope with the specified scopeKey and registers [owner] with it.
 */
fun scopedViewModelStore(activity: ComponentActivity, owner: LifecycleOwner, scopeKey: String): ViewModelStore {
    // One host per activity holds every scope for that activity.
    val host = ViewModelProvider(activity).get(ScopedViewModelHost::class.java)

    synchronized(host) {
        owner.toString()
        // The first caller for a key creates the scope; later callers get the same store.
        val scope = host.scopes.getOrPut(scopeKey) { ScopedViewModelHost.Scope() }

        // add returns false for an owner already registered, so repeated calls attach no duplicate
        // observer.
        if (scope.owners.add(owner)) {
            // Handle cleanup for LifecycleOwners other than ScreenFragments
            if (owner !is ScreenFragment) {
                host.LifecycleScopedSubscriber(owner, scopeKey).let {
                    owner.lifecycle.addObserver(it)
                }
            }
        }

        return scope.store
    }
}

fun createScopedViewModelProvider(activity: ComponentActivity, owner: LifecycleOwner, scopeKey: String): ViewModelProvider {
    return ViewModelProvider(scopedViewModelStore(activity, owner, scopeKey), activity.defaultViewModelProviderFactory)
}
