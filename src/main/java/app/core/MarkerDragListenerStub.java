/*
 * A Binder stub that receives marker drag callbacks. Codes 1, 2 and 3 each read a marker delegate
 * binder, check that no data remains and wrap the delegate in a MapMarker. Each then works through
 * the listener held by the MarkerDragCallback subclass. Any other code returns false, and no reply
 * is written for it.
 */
package app.core;

import android.os.Parcel;

public abstract class MarkerDragListenerStub extends BinderStub {

    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            MarkerDelegate delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelUtils2.enforceNoDataAvail(parcel);
            // The stub casts itself to MarkerDragCallback, so a concrete subclass of any other
            // type throws ClassCastException here.
            MarkerDragCallback callback = (MarkerDragCallback) this;
            MapMarker marker = new MapMarker(delegate);
            // The marker's collection is looked up through the listener cast to MarkerManager, so
            // that listener must be a MarkerManager for code 1.
            MarkerManager.Collection collection = (MarkerManager.Collection) ((MarkerManager) callback.listener).collections.get(marker);
        } else if (i != 2) {
            if (i != 3) {
                return false;
            }
            MarkerDelegate delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelUtils2.enforceNoDataAvail(parcel);
            MarkerDragCallback callback = (MarkerDragCallback) this;
            MapMarker marker = new MapMarker(delegate);
            // Code 3 forwards the wrapped marker to the listener's onMarkerDragEnd.
            callback.listener.onMarkerDragEnd(marker);
        } else {
            MarkerDelegate delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelUtils2.enforceNoDataAvail(parcel);
            MarkerDragCallback callback = (MarkerDragCallback) this;
            MapMarker marker = new MapMarker(delegate);
            MarkerManager.Collection collection = (MarkerManager.Collection) ((MarkerManager) callback.listener).collections.get(marker);
        }
        // The reply gets an exception-free header for each of the three handled codes before true
        // is returned.
        parcel2.writeNoException();
        return true;
    }
}
