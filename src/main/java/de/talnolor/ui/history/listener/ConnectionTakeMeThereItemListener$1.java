/*
 * A one-shot lifecycle observer. Once the owner's lifecycle moves to a state of at least CREATED,
 * it removes itself and registers a LocationStarter from the given listener with
 * FragmentResultManager. The key is "takeMeThereLocationStarter" and the registration is bound to
 * the same owner.
 */
package de.talnolor.ui.history.listener;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.app.dataflow.FragmentResultManager;

class ConnectionTakeMeThereItemListener$1 implements LifecycleEventObserver {
    public final LifecycleOwner owner;
    public final ConnectionTakeMeThereItemListener listener;
    public ConnectionTakeMeThereItemListener$1(ConnectionTakeMeThereItemListener listener, LifecycleOwner owner) {
        this.listener = listener;
        this.owner = owner;
    }
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.getTargetState().isAtLeast(Lifecycle.State.CREATED)) {
            // Removing the observer before registering means later lifecycle events cannot
            // register a second LocationStarter.
            this.owner.getLifecycle().removeObserver(this);
            FragmentResultManager.INSTANCE.registerListener("takeMeThereLocationStarter", this.owner, listener.new LocationStarter());
        }
    }
}
