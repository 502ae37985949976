/*
 * Read-only window of length elements over another IndexedImmutableList, starting at offset. It
 * holds no elements of its own and maps every index onto the source.
 */
package app.core;

import javax.annotation.CheckForNull;

public final class OffsetSubList extends IndexedImmutableList {
    public final IndexedImmutableList source;
    public final transient int offset;
    public final transient int length;

    public OffsetSubList(IndexedImmutableList source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int internalArrayEnd() {
        // Example: source start 2, offset 3 and length 4 give an internal start of 5 and an end of
        // 9.
        return source.internalArrayStart() + offset + length;
    }

    @Override
    public final int internalArrayStart() {
        return source.internalArrayStart() + offset;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not the source size, so reads cannot go past the
        // window.
        IndexChecks.checkElementIndex(index, length);
        int offset = this.offset;
        return source.get(index + offset);
    }

    @Override
    public final boolean isPartialView() {
        // The window shares the source's backing array, so it reports itself as a partial view.
        return true;
    }

    @Override
    @CheckForNull
    public final Object[] internalArray() {
        return source.internalArray();
    }

    @Override
    public final IndexedImmutableList subList(int fromIndex, int toIndex) {
        // Nested sublists are built straight on the source with shifted bounds, so views do not
        // pile up. Example: offset 3 and range [1, 2) give source range [4, 5).
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, length);
        int offset = this.offset;
        return source.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return length;
    }
}
