/*
 * Client-side wrapper around a CircleApi delegate. Every method forwards to the delegate and turns
 * a RemoteException into an unchecked WrappedRemoteException, so callers need no checked handling.
 * Equality is decided on the remote side through equalsRemote.
 */
package app.core;

import android.os.RemoteException;

import androidx.annotation.Nullable;

public final class PolylineHandle {
    public final CircleApi delegate;

    public PolylineHandle(CircleApi delegate) {
        ArgumentChecks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(@Nullable Object that) {
        // Only another PolylineHandle can be equal; null and other types give false without a
        // remote call.
        if (!(that instanceof PolylineHandle)) return false;
        try {
            return delegate.equalsRemote(((PolylineHandle) that).delegate);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    public final float getWidth() {
        try {
            return delegate.getWidth();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    public final float getZIndex() {
        try {
            return delegate.getZIndex();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * The hash comes from the delegate's getFillColor, so computing it costs a remote call and can
     * throw WrappedRemoteException.
     */
    @Override
    public final int hashCode() {
        try {
            return delegate.getFillColor();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    public final void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}
