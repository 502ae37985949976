/*
 * Handles incoming binder transactions for the maps info-window click listener interface. Code 1
 * reads a marker binder, wraps it in a MapMarker and forwards the click to the listener.
 */
package app.core;

import android.os.Parcel;

public abstract class InfoWindowClickStub extends MapsBinderStub {

    public InfoWindowClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            MarkerDelegate delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            // Fails if the parcel still holds unread data after the marker binder.
            ParcelUtils2.checkNoData(parcel);
            // This cast requires every concrete subclass to be an InfoWindowClickListenerImpl.
            InfoWindowClickListenerImpl impl = (InfoWindowClickListenerImpl) this;
            MapMarker marker = new MapMarker(delegate);
            impl.listener.onInfoWindowClick(marker);

            reply.writeNoException();
            return true;
        } else {
            // Other transaction codes are not handled here and write no reply.
            return false;
        }
    }
}
