/*
 * Parcelable that bundles a version, an API version, session flags and an optional Scope array,
 * each written as a numbered field inside one object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

public final class ScopeParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ScopeParcelable> CREATOR = new ScopeParcelableCreator();
    public final int version;
    public final int apiVersion;
    public final int sessionFlags;
    /**
     * Nullable and marked deprecated, yet still written as field 4 on every writeToParcel call.
     */
    @Deprecated
    @Nullable
    public final Scope[] scopes;

    public ScopeParcelable(int version, int apiVersion, int sessionFlags, @Nullable Scope[] scopes) {
        this.version = version;
        this.apiVersion = apiVersion;
        this.sessionFlags = sessionFlags;
        this.scopes = scopes;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field numbers 1 to 4 must stay in step with ScopeParcelableCreator, which reads the
        // object back.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeInt(1, this.version, out);
        ParcelWriter.writeInt(2, this.apiVersion, out);
        ParcelWriter.writeInt(3, this.sessionFlags, out);
        ParcelWriter.writeParcelableArray(out, 4, this.scopes, flags);
        ParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }
}
