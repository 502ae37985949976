/*
 * Lifecycle observer whose only override runs each time the observed owner reaches the resumed
 * state.
 */
package de.rendavia.mobility.core.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SafeNavigationHelper : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        null!!
    }
}
