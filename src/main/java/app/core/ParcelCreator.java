/*
 * Rebuilds a ParcelItem from a parcel by reading numbered fields until the object's end position.
 * It then builds the item from an int, an optional listener and an optional Float; absent fields
 * stay 0 or null.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Float f = null;
        IBinder iBinder = null;
        int end = ParcelReader.beginObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id: 2 is the int, 3 the listener
            // binder and 4 the Float. Any other id is skipped, so unknown fields don't break
            // reading.
            switch ((char) readInt) {
                case 2:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    iBinder = ParcelReader.readBinder(parcel, readInt);
                    break;
                case 4:
                    f = ParcelReader.readFloatObject(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        Object obj = ParcelItem.CREATOR;
        return new ParcelItem(i, iBinder == null ? null : new ListenerHolder(ListenerInterface.Stub.asInterface(iBinder)), f);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ParcelItem[size];
    }
}
