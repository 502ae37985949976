/*
 * Callback with one argument-less event method. NoOpCallback is a shared instance whose handler
 * does nothing.
 */
package app.core;

public interface Listener {
    void onEvent();

    public final class NoOpCallback implements Listener {

        /**
         * Instance of NoOpCallback
         */
        public static final NoOpCallback INSTANCE = new NoOpCallback();
        @Override
        public final void onEvent() {
            // no-op
        }
    }
}
