/*
 * Holds an ObserverSource and an ObserverTarget, built from their Impl classes. The nested Builder
 * only offers mutable slots for two Observers, a ListenerHolder and an int type, and has no method
 * that assembles a binding.
 */
package app.core;

import androidx.annotation.NonNull;

public final class ObserverBinding<A extends Handle.Option, L> {

    @NonNull
    public final ObserverSource<A, L> source;

    @NonNull
    public final ObserverTarget target;

    public ObserverBinding(ObserverSourceImpl observerSource, ObserverTargetImpl observerTarget) {
        this.source = observerSource;
        this.target = observerTarget;
    }

    public static final class Builder<A extends Handle.Option, L> {
        public Observer firstObserver;
        public Observer secondObserver;
        public ListenerHolder holder;
        public int type;
    }
}
