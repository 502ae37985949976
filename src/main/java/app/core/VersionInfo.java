/*
 * Parcelable holding three version numbers and two flags, written as five numbered fields in one
 * object header; VersionInfoCreator reads it back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class VersionInfo extends ParcelableBase {

    @NonNull
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

    public final int majorVersion;
    public final boolean enabled;
    public final boolean visible;
    public final int minorVersion;
    public final int patchVersion;

    /**
     * Parameter order differs from parcel order: the constructor takes major, minor, patch,
     * enabled, visible, but fields 1 to 5 are major, enabled, visible, minor, patch.
     */
    public VersionInfo(int majorVersion, int minorVersion, int patchVersion, boolean enabled, boolean visible) {
        this.majorVersion = majorVersion;
        this.enabled = enabled;
        this.visible = visible;
        this.minorVersion = minorVersion;
        this.patchVersion = patchVersion;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // Readers must match values by field number, not by position.
        final int beginObjectHeader = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeInt(1, majorVersion, out);
        ParcelWriter.writeBoolean(out, 2, enabled);
        ParcelWriter.writeBoolean(out, 3, visible);
        ParcelWriter.writeInt(4, minorVersion, out);
        ParcelWriter.writeInt(5, patchVersion, out);
        ParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }
}
