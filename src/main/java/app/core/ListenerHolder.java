package app.core;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds a listener together with a key and delivers notifications to it on the given looper.
 *
 * @param <L> Listener type
 */
public final class ListenerHolder<L> {
    /**
     * The executor used to deliver notifications.
     */
    public final HandlerExecutor handler;

    @Nullable
    public volatile Object listener;

    @Nullable
    public volatile ListenerKey<L> key;

    /**
     * @param looper   The looper to use when invoking the listener's callback methods.
     * @param listener The listener to notify.
     * @param type     The listener type, used for the {@link ListenerKey}.
     */
    public ListenerHolder(@NonNull Looper looper, @NonNull L listener, @NonNull String type) {
        // The handler is created before the listener is checked, so a null listener still fails
        // right after.
        this.handler = new HandlerExecutor(looper);

        // The @NonNull annotation is not enforced at runtime, so null is rejected explicitly.
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        }

        this.listener = listener;

        // The type must be non-empty because it is part of the key's equality.
        Checks.checkNotEmpty(type);
        this.key = new ListenerKey<>(listener, type);
    }

    /**
     * Delivers a notification to the listener on the handler's looper.
     */
    public final void notifyListener(@NonNull ListenerNotifier<? super L> notifier) {
        // The notification is posted to the looper and runs asynchronously, not on the calling
        // thread.
        ListenerNotifyTask task = new ListenerNotifyTask(this, notifier);
        handler.execute(task);
    }

    /**
     * Callback that is invoked with the held listener.
     *
     * @param <L> The type of listener this notifier delivers to.
     */
    public interface ListenerNotifier<L> {
        void onNotify(@NonNull L listener);

        void onFailure();
    }

    /**
     * A key that identifies the listener object. Uses equality by reference
     * for the listener.
     */
    public static final class ListenerKey<L> {
        public final Object listenerRef;
        public final String listenerName;

        public ListenerKey(L listener, String name) {
            this.listenerRef = listener;
            this.listenerName = name;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof ListenerKey)) {
                return false;
            }

            ListenerKey<?> that = (ListenerKey<?>) o;

            // Listeners are compared by reference, so two equal but distinct listener objects give
            // different keys.
            return listenerRef == that.listenerRef && listenerName.equals(that.listenerName);
        }

        @Override
        public final int hashCode() {
            // Uses the identity hash to stay consistent with the reference comparison in equals.
            return 31 * System.identityHashCode(listenerRef) + listenerName.hashCode();
        }
    }

}
