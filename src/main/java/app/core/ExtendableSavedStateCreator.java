/*
 * Parcelable creator that rebuilds an ExtendableSavedState from a Parcel, with or without a class
 * loader.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {

    public ExtendableSavedStateCreator() {
    }

    @Override
    @NonNull
    public final ExtendableSavedState createFromParcel(@NonNull Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader);
    }

    @Override
    @Nullable
    public final ExtendableSavedState createFromParcel(@NonNull Parcel in) {
        // Without a class loader, null is passed on to the state constructor, which hands it to
        // the parent state's reading.
        return new ExtendableSavedState(in, null);
    }

    @Override
    @NonNull
    public final ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
