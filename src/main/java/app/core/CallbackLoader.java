/*
 * A ListenerRegistration that hands the holder and int to its superclass and also keeps an
 * ObserverBinding.Builder as its callback.
 */
package app.core;

public final class CallbackLoader extends ListenerRegistration {

    public final ObserverBinding.Builder callback;

    public CallbackLoader(ObserverBinding.Builder builder, ListenerHolder listenerHolder, int i) {
        super(listenerHolder, i);
        this.callback = builder;
    }
}
