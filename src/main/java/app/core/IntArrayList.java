/*
 * A growable list of primitive ints behind a List of Object, boxing on read and unboxing on write.
 * A mutability flag held by the base class can make it read-only. data holds the elements in slots
 * 0 to size-1, and slots beyond size are spare capacity. Every mutator calls ensureMutable before
 * changing anything, and most structural changes also increment modCount.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

import unnamed.MessageFormatter;

public final class IntArrayList extends AbstractProtobufList implements RandomAccess, MutableProtobufList {
    /**
     * Backing array. Its length is the capacity and may exceed size.
     */
    public int[] data;
    public int size;

    static {
        new IntArrayList(new int[0], 0, false);
    }

    public IntArrayList() {
        // Starts empty and mutable, with room for ten ints.
        this(new int[10], 0, true);
    }

    @Override
    public final void add(int index, Object element) {
        // Unboxing happens before the mutability and index checks. A null element therefore throws
        // NullPointerException, and a non-Integer throws ClassCastException, even on a read-only
        // list.
        int intValue = ((Integer) element).intValue();
        ensureMutable();
        // Valid insert positions run from 0 to size inclusive, and index equal to size appends.
        if (index >= 0) {
            int currentSize = this.size;
            if (index <= currentSize) {
                int[] array = this.data;
                if (currentSize < array.length) {
                    System.arraycopy(array, index, array, index + 1, currentSize - index);
                } else {
                    // When the array is full, CapacityHelper.newCapacity with these arguments
                    // picks the new length. The elements before and after the gap are copied into
                    // place in one pass.
                    int[] grown = new int[CapacityHelper.newCapacity(currentSize, 3, 2, 1)];
                    System.arraycopy(array, 0, grown, 0, index);
                    System.arraycopy(this.data, index, grown, index + 1, this.size - index);
                    this.data = grown;
                }
                this.data[index] = intValue;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(MessageFormatter.newBuilder("Index:", index, ", Size:").append(this.size).toString());
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        // Only another IntArrayList takes the bulk-copy path. Other collections go through the
        // base class one element at a time.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList other = (IntArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Guards the summed size against int overflow. For example, size Integer.MAX_VALUE minus 5
        // plus 10 more elements throws before allocating.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        int[] array = this.data;
        if (newSize > array.length) {
            // Grows to exactly the new size, leaving no spare room.
            this.data = Arrays.copyOf(array, newSize);
        }
        System.arraycopy(other.data, 0, this.data, this.size, other.size);
        this.size = newSize;
        modCount++;
        return true;
    }

    /**
     * Appends an int without boxing, growing the array by the same rule as the indexed add when it
     * is full.
     */
    public final void addInt(int value) {
        ensureMutable();
        int currentSize = this.size;
        int[] array = this.data;
        if (currentSize == array.length) {
            int[] grown = new int[CapacityHelper.newCapacity(currentSize, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, currentSize);
            this.data = grown;
        }
        int[] target = this.data;
        int position = this.size;
        this.size = position + 1;
        target[position] = value;
    }

    @Override
    public final boolean contains(Object element) {
        if (indexOf(element) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Reads and replacements accept 0 to size-1. For example, size 3 accepts 0, 1 and 2 and
     * rejects 3.
     */
    public final void checkIndex(int index) {
        if (index >= 0 && index < this.size) {
            return;
        }
        throw new IndexOutOfBoundsException(MessageFormatter.newBuilder("Index:", index, ", Size:").append(this.size).toString());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntArrayList)) {
            // Lists of other types are compared by the base class.
            return super.equals(other);
        }
        IntArrayList otherList = (IntArrayList) other;
        if (this.size != otherList.size) {
            return false;
        }
        int[] otherData = otherList.data;
        for (int i = 0; i < this.size; i++) {
            if (this.data[i] != otherData[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return Integer.valueOf(this.data[index]);
    }

    /**
     * Uses the List hashCode formula over the boxed values, since an Integer hashes to its own
     * value. For example, [1, 2] gives (31 + 1) * 31 + 2 = 994.
     */
    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            hash = (hash * 31) + this.data[i];
        }
        return hash;
    }

    @Override
    public final int indexOf(Object element) {
        // Null and non-Integer arguments are never found.
        if (!(element instanceof Integer)) {
            return -1;
        }
        int intValue = ((Integer) element).intValue();
        int currentSize = this.size;
        for (int i = 0; i < currentSize; i++) {
            if (this.data[i] == intValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Internal.ProtobufList mutableCopyWithCapacity(int capacity) {
        // Capacity must cover the current elements, and the copy is always mutable. For example,
        // size 4 with capacity 10 yields a ten-slot array holding 4 live ints.
        if (capacity >= this.size) {
            return new IntArrayList(Arrays.copyOf(this.data, capacity), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        int[] array = this.data;
        int removed = array[index];
        int currentSize = this.size;
        // Removing the last element needs no shift, and its old value stays in the now-spare slot.
        if (index < currentSize - 1) {
            System.arraycopy(array, index + 1, array, index, (currentSize - index) - 1);
        }
        this.size--;
        modCount++;
        return Integer.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // Only the order of the two indices is checked here. For example, size 5 with range 1 to 3
        // moves elements 3 and 4 into slots 1 and 2, leaving size 3.
        if (toIndex >= fromIndex) {
            int[] array = this.data;
            System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int index, Object element) {
        int intValue = ((Integer) element).intValue();
        ensureMutable();
        checkIndex(index);
        int[] array = this.data;
        int previous = array[index];
        array[index] = intValue;
        // The size is unchanged, so modCount is left alone.
        return Integer.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Stores the given array itself, not a copy, so size must not exceed its length.
     */
    public IntArrayList(int[] data, int size, boolean mutable) {
        super(mutable);
        this.data = data;
        this.size = size;
    }

    @Override
    public final boolean add(Object element) {
        // A null element throws NullPointerException on unboxing. Otherwise the append always
        // reports true.
        addInt(((Integer) element).intValue());
        return true;
    }
}
