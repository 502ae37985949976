/*
 * Start action that forwards start to the owner's callback onStart and reports a fixed priority of
 * 4.
 */
package app.core;

public final class LifecycleStarter implements StartAction {
    public final ActivityOwner host;

    public LifecycleStarter(DefaultActivityOwner owner) {
        this.host = owner;
    }

    @Override
    public final void start() {
        this.host.callback.onStart();
    }

    @Override
    public final int getPriority() {
        return 4;
    }
}
