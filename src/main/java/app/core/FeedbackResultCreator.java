/*
 * Rebuilds a ParcelableResponse from a parcel of tagged fields, reading until the end offset given
 * by the header. It keeps an int from id 1, a ParcelableItem from id 2 and AttachmentData from id
 * 3, and skips any other id so that extra fields do not break reading.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeedbackResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Any field missing from the parcel keeps its default here: 0 for the int, null for the
        // two objects.
        int i = 0;
        ParcelableItem parcelableItem = null;
        AttachmentData attachmentData = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                parcelableItem = (ParcelableItem) ParcelReader.readParcelable(parcel, readInt, ParcelableItem.CREATOR);
            } else if (c != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                attachmentData = (AttachmentData) ParcelReader.readParcelable(parcel, readInt, AttachmentData.CREATOR);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ParcelableResponse(i, parcelableItem, attachmentData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableResponse[i];
    }
}
