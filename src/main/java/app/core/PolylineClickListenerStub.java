/*
 * Binder stub for the polyline click listener interface. Transaction code 1 carries the clicked
 * polyline's delegate binder. That binder is turned into a CircleApi, wrapped in a PolylineHandle
 * and passed to the click listener of the PolylineClickListenerImpl subclass.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class PolylineClickListenerStub extends BinderStub {
    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any other code returns false, so the transaction stays unhandled here.
        if (i == 1) {
            IBinder binder = parcel.readStrongBinder();
            CircleApi delegate;
            if (binder == null) {
                delegate = null;
            } else {
                // use the local object when in-process, otherwise wrap the remote binder
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                delegate = localInterface instanceof CircleApi ? (CircleApi) localInterface : new PolylineDelegateProxy(binder);
            }
            ParcelChecks.enforceFullyRead(parcel);
            // This cast requires every concrete subclass to be a PolylineClickListenerImpl.
            PolylineClickListenerImpl listenerImpl = (PolylineClickListenerImpl) this;
            PolylineHandle polylineHandle = new PolylineHandle(delegate);
            listenerImpl.clickListener.onPolylineClick(polylineHandle);
            // Writing no exception into the reply tells the caller that the transaction succeeded.
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
