/*
 * A Binder proxy for a remote map projection. It converts between screen points and LatLng, and
 * fetches the visible region, using codes 1, 2 and 3. Screen points cross as binder objects
 * written with writeStrongBinder and come back as RemoteObject interfaces. LatLng and
 * VisibleRegionData are written and read as parcelables. Each reply is recycled after its single
 * value is read.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class ProjectionProxy extends RemoteServiceProxy implements ProjectionApi {
    public ProjectionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final LatLng fromScreenLocation(WrappedPoint point) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeStrongBinder(newRequestParcel, point);
        // Code 1 maps a screen point to a LatLng.
        Parcel reply = transact(newRequestParcel, 1);
        LatLng latLng = (LatLng) ParcelUtils2.createParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override
    public final RemoteObject toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, latLng);
        Parcel reply = transact(newRequestParcel, 2);
        // The screen point comes back as a binder, so the caller receives a RemoteObject rather
        // than a point value.
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final VisibleRegionData getVisibleRegion() throws RemoteException {
        // Code 3 takes no arguments and returns the visible region as a parcelable.
        Parcel reply = transact(newRequestParcel(), 3);
        VisibleRegionData region = (VisibleRegionData) ParcelUtils2.createParcelable(reply, VisibleRegionData.CREATOR);
        reply.recycle();
        return region;
    }
}
