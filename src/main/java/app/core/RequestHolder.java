/*
 * Wraps one listener, fixed at construction, in a BaseTask subclass.
 */
package app.core;

public final class RequestHolder extends BaseTask
{
    public final ListenerRegistry.Listener mBoundListener;

    public RequestHolder(ListenerRegistry.Listener boundListener) {
        this.mBoundListener = boundListener;
    }
}
