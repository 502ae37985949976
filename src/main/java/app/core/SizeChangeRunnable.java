/*
 * Reports navigation progress to a listener. The request state is read as a
 * SectionNavigationManager, and its section index and current stop index are passed to
 * onProgressChanged.
 */
package app.core;

public final class SizeChangeRunnable implements Runnable {
    public final ConnectionRequestState state;
    public final NavigationEventListener listener;

    public SizeChangeRunnable(ConnectionRequestState state, NavigationEventListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionRequestState connectionRequestState = this.state;
        // A null state throws NullPointerException here; a state of another type throws
        // ClassCastException at the cast below.
        connectionRequestState.getClass();
        SectionNavigationManager sectionNavigationManager = (SectionNavigationManager) connectionRequestState;
        // Section index goes first, then the stop index.
        this.listener.onProgressChanged(sectionNavigationManager.sectionIndex, sectionNavigationManager.currentStopIndex);
    }
}
