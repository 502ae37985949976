/*
 * Rebuilds a BundleWrapper from a Parcel in the tagged-field layout read by SafeParcelReader:
 * validateHeader gives the end position, then each field starts with an int header. Fields may
 * come in any order, and any field that is absent keeps its default of null or zero.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleWrapperCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateHeader(parcel);
        ConnectionMetadata connectionMetadata = null;
        ModuleVersion[] versions = null;
        Bundle launchSettings = null;
        int id = 0;

        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field number, while the
            // full header is passed to each read call.
            switch ((char) field) {
                case 1:
                    launchSettings = SafeParcelReader.readBundle(parcel, field);
                    break;
                case 2:
                    versions = SafeParcelReader.readTypedArray(parcel, field, ModuleVersion.CREATOR);
                    break;
                case 3:
                    id = SafeParcelReader.readInt(parcel, field);
                    break;
                case 4:
                    connectionMetadata = SafeParcelReader.readParcelable(parcel, field, ConnectionMetadata.CREATOR);
                    break;
                // Unrecognised field numbers are skipped rather than rejected, so extra fields do
                // not stop the read.
                default:
                    SafeParcelReader.skipField(parcel, field);
                    break;
            }
        }

        // Final check against the end position taken from the header, made before the wrapper is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundleWrapper(launchSettings, versions, id, connectionMetadata);
    }

    @Override
    public Object[] newArray(int size) {
        return new BundleWrapper[size];
    }
}
