/*
 * Keeps a list of strings whose entries may be stored as String, ByteSequence or raw byte arrays,
 * and turns them into strings only when they are read. get decodes an entry as UTF-8 and writes
 * the String back into the backing list when the bytes pass validation, so later reads skip
 * decoding. set and remove return the old entry converted the same way, but without caching it.
 * getItemAt and getChildren expose the stored objects undecoded.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractProtoList implements EntryList, RandomAccess {
    public final ArrayList values;

    static {
        new LazyStringList(10).mutable = false;
    }

    public LazyStringList(int capacity) {
        this(new ArrayList<Object>(capacity));
    }

    @Override
    public final List<?> getChildren() {
        return Collections.unmodifiableList(values);
    }

    public LazyStringList(ArrayList<Object> array) {
        values = array;
    }

    @Override
    public final Object getItemAt(final int index) {
        return values.get(index);
    }

    @Override
    public final Object get(final int index) {
        final Object o = values.get(index);
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof ByteSequence) {
            final ByteSequence bs = (ByteSequence) o;
            // An empty ByteSequence yields the empty string without calling decode.
            final String string = bs.size() == 0 ? "" : bs.decode(ProtoUtil.UTF_8);
            // Cache the decoded string when the bytes are valid UTF-8
            if (bs.isValidUtf8()) {
                values.set(index, string);
            }
            return string;
        } else {
            final byte[] bytes = (byte[]) o;
            final String string = new String(bytes, ProtoUtil.UTF_8);
            // The decoded string is stored back only when validationState returns 0. Otherwise
            // every read decodes the bytes again.
            if (Utf8Check.PROCESSOR.validationState(bytes, 0, bytes.length) == 0) {
                values.set(index, string);
            }
            return string;
        }
    }

    @Override
    public final int size() {
        return values.size();
    }

    @Override
    public final Object set(final int index, final Object value) {
        // Only String values are accepted; anything else fails this cast before the list is
        // touched. modCount is left alone because replacing an element keeps the size.
        final String string = (String) value;
        ensureMutable();
        final Object o = values.set(index, string);
        return convertToString(o);
    }

    @Override
    public final void add(final int index, final Object value) {
        add(index, (String) value);
    }

    private void add(final int index, final String value) {
        ensureMutable();
        values.add(index, value);
        modCount++;
    }

    @Override
    public final boolean addAll(final Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final boolean addAll(final int index, final Collection c) {
        ensureMutable();
        Collection<?> valuesCollection = c;
        // Entries copied from another EntryList keep their raw form, so bytes added this way are
        // also decoded only when read.
        if (c instanceof EntryList) {
            valuesCollection = ((EntryList) c).getChildren();
        }
        boolean result = values.addAll(index, valuesCollection);
        modCount++;
        return result;
    }

    @Override
    public final Object remove(final int index) {
        ensureMutable();
        final Object o = values.remove(index);
        modCount++;
        return convertToString(o);
    }

    @Override
    public final void clear() {
        ensureMutable();
        values.clear();
        modCount++;
    }

    @Override
    public final void addEntry(final ByteSequence value) {
        ensureMutable();
        values.add(value);
        modCount++;
    }

    @Override
    public final EntryList copy() {
        // A mutable list is wrapped in an UnmodifiableEntryList view, while a list already marked
        // immutable is returned as it is.
        return mutable ? new UnmodifiableEntryList(this) : this;
    }

    @Override
    public final ProtoUtil.ProtoList copyWithCapacity(final int size) {
        // With 3 entries, a size of 2 throws. A size of 5 gives a new list holding the same 3
        // stored objects in a fresh ArrayList of capacity 5.
        if (size < this.size()) {
            throw new IllegalArgumentException();
        }
        final ArrayList<Object> newList = new ArrayList<Object>(size);
        newList.addAll(values);
        return new LazyStringList(newList);
    }

    private static String convertToString(final Object o) {
        String result;
        if (o instanceof String) {
            result = (String) o;
        } else if (o instanceof ByteSequence) {
            final ByteSequence bs = (ByteSequence) o;
            result = bs.size() == 0 ? "" : bs.decode(ProtoUtil.UTF_8);
        } else {
            result = new String((byte[]) o, ProtoUtil.UTF_8);
        }
        return result;
    }
}
