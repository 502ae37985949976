/*
 * Parcelable carrying a version and a nested payload, written as a tagged object with field 1 for
 * the version and field 2 for the payload.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableData extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableData> CREATOR = new ParcelableDataCreator();
    public final int version;
    public final ParcelablePayload payload;

    public ParcelableData(int version, ParcelablePayload payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header's begin and finish calls must bracket every field write, and the CREATOR has
        // to read the same field numbers.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeInt(1, this.version, out);
        ParcelWriter.writeParcelable(out, 2, this.payload, flags);
        ParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }
}
