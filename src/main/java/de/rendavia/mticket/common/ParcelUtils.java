package de.rendavia.mticket.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Writes and reads nullable lists of parcelables, keeping null apart from an empty list.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static void writeCollection(Parcel dest, @Nullable Collection<? extends Parcelable> collection, int flags) {
        if (collection == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(collection.size());
        for (Parcelable item : collection) {
            dest.writeParcelable(item, flags);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> readArrayList(Parcel in, ClassLoader classLoader) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add((T) in.readParcelable(classLoader));
        }
        return list;
    }
}
