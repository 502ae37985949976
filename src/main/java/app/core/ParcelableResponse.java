/*
 * Parcelable result holding a status code, an item and optional attachment data. It is written as
 * one header-framed object with fields tagged 1 to 3, and CREATOR supplies the reader.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class ParcelableResponse extends SafeParcelableBase {

    public static final Parcelable.Creator<ParcelableResponse> CREATOR = new FeedbackResultCreator();

    public final int statusCode;
    public final ParcelableItem data;
    public final @Nullable AttachmentData extraData;

    public ParcelableResponse(int statusCode, ParcelableItem data, @Nullable AttachmentData extraData) {
        this.statusCode = statusCode;
        this.data = data;
        this.extraData = extraData;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader returns a start position, which finishObjectHeader takes to close the
        // object once all three fields are written.
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeInt(1, this.statusCode, out);
        ParcelWriter.writeParcelable(out, 2, this.data, flags);
        ParcelWriter.writeParcelable(out, 3, this.extraData, flags);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
