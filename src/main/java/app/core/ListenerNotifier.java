/*
 * Runnable that reads the registry's listener under the registry's lock and calls onChanged while
 * still holding that lock; when no listener is set, it does nothing.
 */
package app.core;

public final class ListenerNotifier implements Runnable {
    public final ListenerRegistry target;

    public ListenerNotifier(ListenerRegistry target) {
        this.target = target;
    }

    @Override
    public final void run() {
        synchronized(this.target.lock) {
            StateListener stateListener = this.target.listener;
            if(stateListener != null) {
                stateListener.onChanged();
            }
        }

    }
}
