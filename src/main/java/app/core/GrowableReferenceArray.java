/*
 * Reference array read through a volatile field, so an array that set swaps in is seen by later
 * reads. Indexes past the end read as null, and writing to one copies the contents into a larger
 * array.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Reference array that grows to at least twice its length when an index beyond its end is set.
 */
public final class GrowableReferenceArray<T> {

    private volatile AtomicReferenceArray<T> array;

    public GrowableReferenceArray(int size) {
        array = new AtomicReferenceArray<>(size);
    }

    public final int size() {
        return array.length();
    }

    public final T get(int index) {
        // A local snapshot makes the length check and the read use the same array, even if set
        // swaps in a new one meanwhile.
        AtomicReferenceArray<T> current = array;
        return index < current.length() ? current.get(index) : null;
    }

    public final void set(int index, ResourceHolderFactory.CacheEntryValue object) {
        AtomicReferenceArray<T> oldArray = this.array;
        int length = oldArray.length();
        if(index < length) {
            oldArray.set(index, (T) object);
        } else {
            // The new length is the larger of twice the old length and index + 1: at length 4,
            // index 5 gives 8 and index 10 gives 11.
            int newLength = length * 2;
            int temp = index + 1;

            if (temp < newLength) {
                temp = newLength;
            }

            AtomicReferenceArray newArray = new AtomicReferenceArray(temp);

            for (int i = 0; i < length; i++) {
                newArray.set(i, oldArray.get(i));
            }

            newArray.set(index, object);
            this.array = newArray;
        }
    }

}
