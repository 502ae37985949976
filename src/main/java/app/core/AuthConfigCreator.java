/*
 * Parcelable creator that rebuilds a ScopeParcelable from a parcel. It reads tagged fields until
 * the end offset given by the object header, then checks that it stopped exactly there.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class AuthConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Array factory for the same ScopeParcelable type that createFromParcel returns.
        return new ScopeParcelable[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop, so the loop below reads
        // fields only up to that point.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Each field keeps its default of 0 or null when its tag never appears in the parcel.
        int thirdInt = 0;
        int secondInt = 0;
        int versionCode = 0;
        Scope[] scopes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id: 1 is the
            // version code, 2 and 3 are ints, 4 is the Scope array, and any other id is skipped.
            char c = (char) header;
            if (c == 1) {
                versionCode = ParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                secondInt = ParcelReader.readInt(parcel, header);
            } else if (c != 3) {
                if (c != 4) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                }
            } else {
                thirdInt = ParcelReader.readInt(parcel, header);
            }
        }
        // Fails if reading did not finish exactly at end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ScopeParcelable(versionCode, secondInt, thirdInt, scopes);
    }
}
