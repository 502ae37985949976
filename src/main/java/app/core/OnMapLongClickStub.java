/*
 * Binder stub for the map long-click listener interface: it decodes a LatLng from the transaction
 * and forwards it as a map click event to the component's map listener.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import de.talnolor.data.GeoPoint;
import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.events.MapClickEvent;

public abstract class OnMapLongClickStub extends BinderStub {
    public OnMapLongClickStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override 
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Only code 1 is handled; other codes return false as unknown transactions.
        if (i != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelUtils2.readParcelable(parcel, LatLng.CREATOR);
        // Checks that the whole parcel was consumed before acting on it.
        ParcelUtils2.checkFullyRead(parcel);
        GoogleMapComponent component = ((GoogleMapComponent.MapLongClickListener) ((ListenerHolder2) this).listener).component;
        if (GoogleMapComponent.getMapListener(component) != null) {
            GoogleMapComponent.getMapListener(component).onMapLongClicked(new MapClickEvent(new GeoPoint(latLng.latitude, latLng.longitude), true));
        }
        parcel2.writeNoException();
        return true;
    }
}
