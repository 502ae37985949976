/*
 * Rebuilds GoogleMapOptions from a parcel of tagged fields, reading until the end offset given by
 * the header. Each tag's field id picks the target: twelve ids each carry one byte, id 4 an int,
 * ids 5 and 18 a camera position and bounds, ids 16 and 17 floats, id 20 an optional Integer, and
 * id 21 a string. Every other id, 13 included, is skipped. All values then go to the
 * GoogleMapOptions constructor in a fixed order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        CameraPosition cameraPosition = null;
        Float f = null;
        Float f2 = null;
        LatLngBounds latLngBounds = null;
        Integer num = null;
        String str = null;
        // Each byte field stays -1 when its id is absent from the parcel. The objects stay null
        // and the int stays 0.
        byte b = -1;
        byte b2 = -1;
        byte b3 = -1;
        byte b4 = -1;
        byte b5 = -1;
        byte b6 = -1;
        byte b7 = -1;
        byte b8 = -1;
        byte b9 = -1;
        byte b10 = -1;
        byte b11 = -1;
        byte b12 = -1;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the tag, which hold the field id.
            switch ((char) readInt) {
                case 2:
                    b = ParcelReader.readByte(parcel, readInt);
                    break;
                case 3:
                    b2 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 4:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    cameraPosition = (CameraPosition) ParcelReader.readParcelable(parcel, readInt, CameraPosition.CREATOR);
                    break;
                case 6:
                    b3 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 7:
                    b4 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 8:
                    b5 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 9:
                    b6 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 10:
                    b7 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 11:
                    b8 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 12:
                    b9 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 14:
                    b10 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 15:
                    b11 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 16:
                    f = ParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 17:
                    f2 = ParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 18:
                    latLngBounds = (LatLngBounds) ParcelReader.readParcelable(parcel, readInt, LatLngBounds.CREATOR);
                    break;
                case 19:
                    b12 = ParcelReader.readByte(parcel, readInt);
                    break;
                case 20:
                    // A size of zero marks an absent Integer
                    int size = ParcelReader.readSize(parcel, readInt);
                    // A non-zero size means an Integer follows. A zero size sets num to null, even
                    // if an earlier id 20 had set it.
                    if (size != 0) {
                        ParcelReader.checkSize(parcel, size);
                        num = Integer.valueOf(parcel.readInt());
                        break;
                    } else {
                        num = null;
                        break;
                    }
                case 21:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Arguments follow ascending field id from 2 to 21, leaving out 13. Putting two of the
        // same type in the wrong order would silently swap options.
        return new GoogleMapOptions(b, b2, i, cameraPosition, b3, b4, b5, b6, b7, b8, b9, b10, b11, f, f2, latLngBounds, b12, num, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleMapOptions[i];
    }
}
