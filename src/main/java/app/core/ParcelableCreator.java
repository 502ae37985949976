/*
 * Rebuilds a ParcelableEntry from a tagged object in a parcel. After the object header, fields are
 * read up to the end position the header reports; field 1 is kept as an int and field 2 as a
 * string.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator<ParcelableEntry> {
    public ParcelableCreator() {
    }

    @Override
    public final ParcelableEntry createFromParcel(Parcel parcel) {
        int endObjectHeader = ParcelReader.readObjectHeader(parcel);
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < endObjectHeader) {
            int readObjectHeader = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header word, which select the field.
            // Unknown fields are skipped, and absent fields leave 0 and null.
            switch ((char) readObjectHeader) {
                case 1:
                    i2 = ParcelReader.readInt(parcel, readObjectHeader);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readObjectHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readObjectHeader);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, endObjectHeader);
        return new ParcelableEntry(i2, str);
    }

    @Override
    public final ParcelableEntry[] newArray(int size) {
        return new ParcelableEntry[size];
    }
}
