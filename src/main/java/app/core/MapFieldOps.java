/*
 * Implements map-field operations over MapFieldData: merging, freezing, creating new fields and
 * reporting mutability. merge never writes into a map whose mutable flag is false; it copies such
 * a target first. toImmutable clears that flag, so later merges take the copy path.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldOps implements MapFieldHandler {

    @Override
    public final MapFieldData merge(Object first, Object second) {
        MapFieldData target;
        target = (MapFieldData) first;
        MapFieldData source = (MapFieldData) second;
        // An empty source returns the target unchanged, even if the target is immutable.
        if (source.isEmpty()) {
        } else {
            // For example, merging {b=2} into an immutable {a=1} copies it to a new {a=1}, then
            // adds b, and returns {a=1, b=2} while the original stays {a=1}. An immutable empty
            // target is replaced by a fresh empty map.
            if (!target.isMutable) {
                if (target.isEmpty()) {
                    target = new MapFieldData();
                }
                else
                    target = new MapFieldData(target);
            }
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }

    @Override
    public final void validate(Object entry) {
        ((Pair4) entry).getClass();
    }

    @Override
    public final MapFieldData forMutableMapData(Object field) {
        return (MapFieldData) field;
    }


    @Override
    public final MapFieldData forMapData(Object field) {
        return (MapFieldData) field;
    }

    @Override
    public final Object toImmutable(Object field) {
        ((MapFieldData) field).isMutable = false;
        return field;
    }

    @Override
    public final MapFieldData newMapField() {
        MapFieldData result;
        if (MapFieldData.EMPTY.isEmpty())
            result = new MapFieldData();
        else
            result = new MapFieldData<>(MapFieldData.EMPTY);
        return result;
    }


    @Override
    public final int getSerializedSize(int i, Object field, Object entryMeta) {
        MapFieldData data;
        Iterator iterator;
        Pair4 pair4 = (Pair4) entryMeta;
        data = (MapFieldData) field;
        if (!data.isEmpty()) {
            iterator = data.entrySet().iterator();

            if (iterator.hasNext()) {
                Map.Entry map$Entry = (Map.Entry) iterator.next();
                map$Entry.getKey();
                map$Entry.getValue();
                pair4.getClass();
                OutputSizes.tagSize(i);
                throw null;
            }
        }
        return 0;
    }

    @Override
    public final boolean isImmutable(Object field) {
        return !((MapFieldData) field).isMutable;
    }
}
