/*
 * Pairs a key object with a listener and a volatile active flag. The flag starts true, and other
 * threads see its changes.
 */
package app.core;

public final class ListenerRegistration {
    public final Object key;
    public final RegisteredListener listener;

    public volatile boolean active;

    public ListenerRegistration(Object key, RegisteredListener listener) {
        this.key = key;
        this.listener = listener;
        active = true;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ListenerRegistration) {
            ListenerRegistration that = (ListenerRegistration) o;
            // keys are compared by reference
            return this.key == that.key && listener.equals(that.listener);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the hash of the listener's callback, so equal listeners need equal callbacks for
        // this to agree with equals.
        return key.hashCode() + listener.callback.hashCode();
    }
}
