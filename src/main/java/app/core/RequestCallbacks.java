/*
 * Pending-request manager that routes each session request to the listener on its pending entry.
 * When a result arrives, it removes the request through its delegate. Once initialized, it
 * registers itself as a callback with the dispatcher's client handle.
 */
package app.core;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public final class RequestCallbacks extends PendingRequestManager implements ListenerRegistry.Listener {

    public final class Entry extends PendingRequestManager.PendingRequest {
        public ListenerRegistry.Listener listener;

        public Entry() {
            super();
        }
    }

    @Override
    public final void dispatch(@NonNull SessionRequest sessionRequest) {
        // A request with no entry, or an entry with no listener, is dropped silently.
        Entry entry = (Entry) this.pending.get(sessionRequest);
        if (entry != null) {
            ListenerRegistry.Listener listener = entry.listener;
            if (listener != null) {
                listener.dispatch(sessionRequest);
            }
        }
    }

    @Override 
    public final void handleResult(Object obj) {
        SessionRequest sessionRequest = (SessionRequest) obj;
        sessionRequest.getClass();
        try {
            // The checked RemoteException is wrapped so that it leaves this callback unchecked.
            sessionRequest.delegate.remove();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    @Override 
    public final void onInitialized() {
        ListenerRegistry pushReceiver = this.dispatcher;
        // Registration is skipped while no dispatcher is set.
        if (pushReceiver != null) {
            ClientHandle clientHandle = pushReceiver.handle;
            try {
                clientHandle.registerCallback(new RequestHolder(this));
            } catch (RemoteException e) {
                throw new WrappedRemoteException(e);
            }
        }
    }

    protected RequestCallbacks() {
        super(null);
    }
}
