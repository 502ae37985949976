/*
 * Base for read-only collections. Every mutator throws UnsupportedOperationException, and
 * iteration goes through the subclass's unmodifiable iterator. toArray either copies a slice of a
 * backing array the subclass exposes, or fills a supplied or newly allocated array through
 * writeTo.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public abstract class ImmutableItemCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public ImmutableItemList asImmutableList() {
        throw null;
    }

    @CheckForNull
    public Object[] internalArray() {
        throw null;
    }

    int internalEnd() {
        throw null;
    }

    public int internalOffset() {
        throw null;
    }

    @Override
    @Deprecated
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    public abstract boolean isPartialView();

    public abstract UnmodifiableItemIterator unmodifiableIterator();

    public void writeTo(Object[] objArr) {
        throw null;
    }

    @Override
    @Deprecated
    public final boolean remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passes the shared empty array, so the overload below allocates whenever the collection has
     * elements.
     */
    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // getClass() forces a NullPointerException at once on a null array.
        objArr.getClass();
        int size = size();
        int length = objArr.length;
        // If the array is too small, the offset-to-end slice of the backing array is copied when
        // there is one; otherwise a new array of the same component type is made, so size 3 with a
        // String[0] gives a String[3].
        if (length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, internalOffset(), internalEnd(), objArr.getClass());
            }
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        } else if (length > size) {
            objArr[size] = null;
        }
        writeTo(objArr);
        return objArr;
    }
}
