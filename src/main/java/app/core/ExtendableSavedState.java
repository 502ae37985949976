/*
 * Saved view state that carries, beside the parent's state, a map from string keys to Bundles.
 * writeToParcel writes the parent state, the entry count, the keys as a string array and the
 * bundles as a typed array. The Parcel constructor reads these back in the same order to rebuild
 * the map, so both sides must change together.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator();
    /**
     * Each key's Bundle is written and read at the same array index as the key.
     */
    @NonNull public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    @NonNull
    @Override
    public final String toString() {
        return
                "ExtendableSavedState{"
                        + Integer.toHexString(System.identityHashCode(this))
                        + " states="
                        + states
                        + "}";
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);

        SimpleArrayMap<String, Bundle> map = states;
        int size = map.size();
        out.writeInt(size);

        // The map is split into parallel arrays so that keys and values land at matching indexes.
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = map.keyAt(i);
            values[i] = map.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    /**
     * Reads count, keys and bundles in the order writeToParcel wrote them. With an empty map the
     * size is zero and both arrays are empty.
     */
    public ExtendableSavedState(@NonNull Parcel in, ClassLoader loader) {
        super(in, loader);

        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);

        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);

        states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }
}
