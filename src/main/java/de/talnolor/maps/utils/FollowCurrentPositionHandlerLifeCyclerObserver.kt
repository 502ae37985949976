/*
 * Ties a FollowCurrentPositionHandler to its owner's lifecycle: each pause stops following, and on
 * destroy this observer removes itself from that owner's lifecycle.
 */
package de.talnolor.maps.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class FollowCurrentPositionHandlerLifeCyclerObserver(val handler: FollowCurrentPositionHandler) :
    LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters from handler.owner's lifecycle, so no further events reach this observer.
        handler.owner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        handler.stopFollowing()
    }
}
