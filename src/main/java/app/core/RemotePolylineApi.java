/*
 * Binder interface for a remote polyline object. Every call can throw RemoteException, and
 * equality with another instance is decided by the remote side.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import javax.annotation.Nullable;

public interface RemotePolylineApi extends IInterface {
    boolean equalsRemote(@Nullable RemotePolylineApi other) throws RemoteException;

    int getRemoteId() throws RemoteException;

    void remove() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;
}
