/*
 * Rebuilds an IntentPayload from a parcel written as a sequence of tagged fields bounded by a
 * header.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Intent intent = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header: 1 and 2 are the two ints, 3 is the
            // Intent, and any other id is skipped. Fields that are absent keep their defaults of
            // 0, 0 and null.
            char c = (char) header;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                i2 = ParcelReader.readInt(parcel, header);
            } else if (c != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                intent = ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntentPayload(i, i2, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntentPayload[i];
    }
}
