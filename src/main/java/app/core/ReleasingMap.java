/*
 * Sorted array map whose makeImmutable, while the map is not yet immutable, casts every key of
 * both the array and overflow entries to FieldDescriptor and calls isRepeated. A key of another
 * type therefore throws ClassCastException before the map is frozen.
 */
package app.core;

import java.util.Map;

public final class ReleasingMap extends SortedArrayMap<Object, Object> {
    @Override
    public final void makeImmutable() {
        if (!immutable) {
            for (int i = 0; i < getArrayEntryCount(); i++) {
                ((ExtensionFieldSet.FieldDescriptor) getArrayEntry(i).getKey()).isRepeated();
            }
            for (Map.Entry<Object, Object> entry : getOverflowEntries()) {
                ((ExtensionFieldSet.FieldDescriptor) entry.getKey()).isRepeated();
            }
        }
        super.makeImmutable();
    }

    protected ReleasingMap() {
        super(0);
    }
}
