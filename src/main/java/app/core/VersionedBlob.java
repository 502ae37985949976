/*
 * Parcelable value holding a major number, a minor number and an optional byte payload. It is
 * written in a field-numbered parcel format, and VersionedBlobCreator supplies the CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VersionedBlob extends SafeParcelableBase {
    @NonNull
    public static final Parcelable.Creator<VersionedBlob> CREATOR = new VersionedBlobCreator();
    public final int major;
    public final int minor;
    @Nullable
    public final byte[] payload;

    public VersionedBlob(int major, int minor, @Nullable byte[] payload) {
        this.major = major;
        this.minor = minor;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The fields go into a header-framed block as ids 2, 3 and 4, and the reader has to use
        // the same ids. finishObjectHeader closes the block opened here, using the start position
        // returned by beginObjectHeader.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(2, this.major, parcel);
        ParcelWriter.writeInt(3, this.minor, parcel);
        ParcelWriter.writeByteArray(parcel, 4, this.payload);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
