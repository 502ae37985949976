/*
 * When run, reports a NAVIGATION_STARTED event to the listener it was built with, on whatever
 * thread runs it.
 */
package app.core;

public final class NavigationStartedRunnable implements Runnable {

    public final NavigationEventListener listener;

    public NavigationStartedRunnable(NavigationEventListener navigationEventListener) {
        this.listener = navigationEventListener;
    }

    @Override
    public final void run() {
        this.listener.onNavigationEvent(NavigationEvent.NAVIGATION_STARTED);
    }
}
