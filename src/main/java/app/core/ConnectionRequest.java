/*
 * Parcelable request carrying a version, two optional binders, an optional PendingIntent, a
 * package name and an attribution tag. These are written as numbered fields for CREATOR to read
 * back.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class ConnectionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionRequest> CREATOR = new ConnectionRequestCreator();

    public final int version;

    @Nullable
    public final IBinder callbackBinder;

    @Nullable
    public final String packageName;

    @Nullable
    public final String attributionTag;

    @Nullable
    public final IBinder serviceBinder;

    @Nullable
    public final PendingIntent pendingIntent;

    public ConnectionRequest(int version2, @Nullable IBinder callbackBinder2, @Nullable IBinder serviceBinder2, @Nullable PendingIntent pendingIntent2, @Nullable String packageName2, @Nullable String attributionTag2) {
        this.version = version2;
        this.callbackBinder = callbackBinder2;
        this.serviceBinder = serviceBinder2;
        this.pendingIntent = pendingIntent2;
        // On API level 30 and above the package name is always dropped to null, whatever the
        // caller passes.
        this.packageName = Build.VERSION.SDK_INT >= 30 ? null : packageName2;
        this.attributionTag = attributionTag2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields carry ids 1 to 6 between beginObjectHeader and finishObjectHeader, and
        // finishObjectHeader needs the position that beginObjectHeader returned. The ids must
        // match those read by CREATOR.
        int i = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(1, this.version, dest);
        ParcelWriter.writeBinder(dest, 2, this.callbackBinder);
        ParcelWriter.writeBinder(dest, 3, this.serviceBinder);
        ParcelWriter.writeParcelable(dest, 4, this.pendingIntent, flags);
        ParcelWriter.writeString(dest, 5, this.packageName);
        ParcelWriter.writeString(dest, 6, this.attributionTag);
        ParcelWriter.finishObjectHeader(dest, i);
    }
}
