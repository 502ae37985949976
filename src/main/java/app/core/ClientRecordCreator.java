/*
 * Rebuilds a ClientRecord from a parcel laid out as tagged fields. The header check gives the end
 * position, and each field header is then read and dispatched on its low 16 bits to the matching
 * reader until that position is reached. Fields missing from the parcel keep their defaults: zero,
 * null or the empty list. Unknown tags are skipped, so a parcel with extra fields still decodes.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ClientRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every field read below must stay before this end position, which bounds the loop.
        int end = ParcelReader.validateObjectHeader(parcel);
        ListCursor emptyCursor = ListCursors.EMPTY;
        List list = ImmutableLists.EMPTY;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        ClientRecord parent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header as the tag; the full
            // header is still passed to each reader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = ParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    str3 = ParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    parent = (ClientRecord) ParcelReader.createParcelable(parcel, readInt, ClientRecord.CREATOR);
                    break;
                // Tag 8 written as a char literal: the list of ModuleVersion entries.
                case '\b':
                    list = ParcelReader.createTypedList(parcel, readInt, ModuleVersion.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from tag order: the tag-5 int is passed after the tag-6
        // string.
        return new ClientRecord(i, i2, str, str2, str3, i3, list, parent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientRecord[i];
    }
}
