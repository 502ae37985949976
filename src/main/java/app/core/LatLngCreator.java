/*
 * Rebuilds a LatLng from a parcel of numbered fields, reading a latitude and a longitude double
 * and skipping any other field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/** @see LatLng for properties */
public final class LatLngCreator
        implements Parcelable.Creator<LatLng> {

    @Override
    public final LatLng createFromParcel(Parcel in) {
        double latitude = 0.0;
        double longitude = 0.0;
        int fieldStart = ParcelReader.readHeader(in);
        // Fields are read until the parcel position reaches the bound readHeader returned; a field
        // that never appears leaves its coordinate at 0.0.
        while (in.dataPosition() < fieldStart) {
            int fieldId = in.readInt();
            // The cast keeps only the low 16 bits of the header int as the field number.
            switch ((char) fieldId) {
                case 2:
                    ParcelReader.ensureFieldSize(fieldId, 8, in);
                    latitude = in.readDouble();
                    break;
                case 3:
                    ParcelReader.ensureFieldSize(fieldId, 8, in);
                    longitude = in.readDouble();
                    break;
                default:
                    ParcelReader.skipUnknownField(in, fieldId);
                    break;
            }
        }
        ParcelReader.ensureRead(in, fieldStart);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final LatLng[] newArray(int size) {
        return new LatLng[size];
    }
}
