/*
 * A client-side Binder proxy for a remote polyline delegate. Each method fills a fresh request
 * parcel with its arguments and sends it under a fixed transaction code. Getters read one value
 * from the reply and then recycle it. Booleans travel as ints: 1 or 0 is sent, and a nonzero reply
 * reads as true. Point and hole lists travel as typed lists. Every call declares RemoteException,
 * which the caller must handle when the remote side fails.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedList;

public final class PolylineProxy extends RemoteServiceProxy implements CircleApi {
    public PolylineProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final float getWidth() throws RemoteException {
        // Code 6 returns the width as a float; it pairs with setWidth on code 9.
        Parcel reply = transact(newRequestParcel(), 6);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final void setGeodesic(boolean geodesic) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        int i = ParcelUtils2.initMarker;
        // True is sent as 1 and false as 0, matching the nonzero test that isGeodesic applies to
        // code 12.
        newRequestParcel.writeInt(geodesic ? 1 : 0);
        // Code 17 sets the geodesic flag and expects no reply value.
        transactVoid(newRequestParcel, 17);
    }

    @Override
    public final int getColor() throws RemoteException {
        // Code 8 returns the colour int that setColorValue writes on code 7.
        Parcel reply = transact(newRequestParcel(), 8);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final float getZIndex() throws RemoteException {
        // Code 10 returns the z-index that setZIndex writes on code 5.
        Parcel reply = transact(newRequestParcel(), 10);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final void setPoints(ArrayList arrayList) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // writeTypedList writes the element count followed by each element, or -1 for a null list.
        // The remote side reads the points back in that order under code 25.
        newRequestParcel.writeTypedList(arrayList);
        transactVoid(newRequestParcel, 25);
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        int i = ParcelUtils2.initMarker;
        newRequestParcel.writeInt(visible ? 1 : 0);
        // Code 11 sets visibility with the same 1 or 0 encoding as the geodesic flag.
        transactVoid(newRequestParcel, 11);
    }

    @Override
    public final int getJointType() throws RemoteException {
        // Code 16 returns the joint type as a plain int.
        Parcel reply = transact(newRequestParcel(), 16);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void setHoles(LinkedList linkedList) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeTypedList(linkedList);
        // Holes use the same typed-list encoding as points, but under code 3.
        transactVoid(newRequestParcel, 3);
    }

    @Override
    public final void setWidth(float f) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeFloat(f);
        transactVoid(newRequestParcel, 9);
    }

    @Override
    public final void setColorValue(int i) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeInt(i);
        transactVoid(newRequestParcel, 7);
    }

    @Override
    public final boolean isGeodesic() throws RemoteException {
        Parcel reply = transact(newRequestParcel(), 12);
        int i = ParcelUtils2.initMarker;
        // Any nonzero int counts as true, so values other than 1 are read as true as well.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final ArrayList getPoints() throws RemoteException {
        Parcel reply = transact(newRequestParcel(), 26);
        // Code 26 returns the points decoded as PolylineElement instances; a -1 count in the reply
        // gives null instead of a list.
        ArrayList createTypedArrayList = reply.createTypedArrayList(PolylineElement.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeFloat(f);
        transactVoid(newRequestParcel, 5);
    }

    @Override
    public final boolean equalsRemote(CircleApi circleApi) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The other object crosses as a binder, and code 15 answers with an int where nonzero
        // means equal.
        ParcelUtils2.writeStrongBinder(newRequestParcel, circleApi);
        Parcel reply = transact(newRequestParcel, 15);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void remove() throws RemoteException {
        // Code 1 carries no arguments and removes the remote polyline.
        transactVoid(newRequestParcel(), 1);
    }
}
