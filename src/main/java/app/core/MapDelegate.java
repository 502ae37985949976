/*
 * Binder interface for creating maps. It attaches and detaches wrapped callbacks, creates a map
 * view from optional GoogleMapOptions, hands out fragment and map delegates, and reports
 * capabilities and a version number. Every method can throw RemoteException, since calls may go
 * through a binder.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

public interface MapDelegate extends IInterface {
    void attachCallback(ObjectWrapper wrapper) throws RemoteException;

    void attachCallbackWithFlags(ObjectWrapper wrapper, int flags) throws RemoteException;

    void detachCallback(ObjectWrapper wrapper) throws RemoteException;

    MapViewDelegate createMapView(ObjectWrapper wrapper, @Nullable GoogleMapOptions googleMapOptions) throws RemoteException;

    FragmentDelegate getFragmentDelegate(ObjectWrapper wrapper) throws RemoteException;

    MapCapabilities getMapCapabilities() throws RemoteException;

    GoogleMapDelegate getMapDelegate() throws RemoteException;

    int getVersion() throws RemoteException;
}
