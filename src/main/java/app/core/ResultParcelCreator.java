/*
 * Rebuilds a ParcelableItem from a parcel written as a header followed by tagged fields: two ints,
 * a PendingIntent and a string, with ids 1 to 4. Fields may come in any order. Absent ones stay 0
 * or null, and unknown ids are skipped.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent ints;
        String bundle;
        int i, j, end, header;
        // The value returned by readHeader bounds the loop, so reading stops at this object's
        // data.
        end = ParcelReader.readHeader(parcel);
        ints = null;
        i = 0;
        j = 0;
        bundle =  null;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header, which select the field. A
            // header whose low half is 3, for example, reads the PendingIntent, and the full
            // header goes to the reader.
            switch ((char) header) {
                case 1:
                     i = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    j = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    ints = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    bundle = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ParcelableItem(i, j, ints, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length for deserializing arrays of these items.
        return new ParcelableItem[i];
    }
}
