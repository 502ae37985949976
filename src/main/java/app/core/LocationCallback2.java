/*
 * Binder interface for location updates, where each call can throw RemoteException.
 */
package app.core;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationCallback2 extends IInterface {
    void onLocationChanged(Location location) throws RemoteException;
}
