/*
 * Immutable settings bundle of a weight, an integer range, an enabled flag and an optional style,
 * written to a Parcel as numbered fields inside an object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ParcelableSettings extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelableSettingsCreator();

    public final float weight;

    public final int minValue;

    public final int maxValue;

    public final boolean enabled;

    @Nullable
    public final StyleOptions style;

    public ParcelableSettings(float weight,
            int minValue,
            int maxValue,
            boolean enabled,
            @Nullable StyleOptions style) {
        this.weight = weight;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.enabled = enabled;
        this.style = style;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The returned position must reach finishObjectHeader after all fields are written, so
        // every field write stays between these two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFloat(parcel, 2, weight);
        // Unlike the float and boolean writers, writeInt takes the field id first and the parcel
        // last.
        ParcelWriter.writeInt(3, minValue, parcel);
        ParcelWriter.writeInt(4, maxValue, parcel);
        ParcelWriter.writeBoolean(parcel, 5, enabled);
        ParcelWriter.writeParcelable(parcel, 6, style, flags);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
