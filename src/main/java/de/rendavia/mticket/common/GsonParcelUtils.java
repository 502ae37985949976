/*
 * Writes Gson JSON trees into an Android Parcel and reads them back. writeToParcel emits a type
 * tag for each element, followed by its payload, and recurses into arrays and objects.
 * readFromParcel consumes the same sequence in the same order, so the two methods must agree on
 * tag values and on field order. Numbers travel as Serializable objects, booleans as ints, and
 * strings and keys as parcel strings.
 */
package de.rendavia.mticket.common;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.InvalidParameterException;
import java.util.Map;
import java.util.Set;

public class GsonParcelUtils {

    /**
     * These tag values are part of the parcel format; changing one breaks reading of anything
     * written with the old value.
     */
    private static final int TYPE_NULL = 0;
    private static final int TYPE_NUMBER = 1;
    private static final int TYPE_STRING = 2;
    private static final int TYPE_BOOL = 3;
    private static final int TYPE_ARRAY = 4;
    private static final int TYPE_OBJECT = 5;

    public static JsonElement readFromParcel(Parcel source) {
        final int type = source.readInt();
        switch (type) {
            case TYPE_NULL: {
                return JsonNull.INSTANCE;
            }
            case TYPE_NUMBER: {
                return new JsonPrimitive((Number) source.readSerializable());
            }
            case TYPE_STRING: {
                return new JsonPrimitive(source.readString());
            }
            case TYPE_BOOL: {
                // Any nonzero int reads as true, which matches the 1 and 0 written by
                // writeToParcel.
                return new JsonPrimitive(Boolean.valueOf(source.readInt() != 0));
            }
            case TYPE_ARRAY: {
                final int size = source.readInt();
                final JsonArray array = new JsonArray();
                // The countdown only repeats the read size times; elements are still read and
                // appended in the order they were written.
                for (int i = size - 1; i >= 0; --i) {
                    array.add(readFromParcel(source));
                }
                return array;
            }
            case TYPE_OBJECT: {
                final int size = source.readInt();
                final JsonObject obj = new JsonObject();
                for (int i = size - 1; i >= 0; --i) {
                    // Each entry is a key string followed immediately by its value tree.
                    final String key = source.readString();
                    final JsonElement val = readFromParcel(source);
                    obj.add(key, val);
                }
                return obj;
            }
            default: {
                // A tag outside 0 to 5 means the data at the current parcel position is not in the
                // format written by writeToParcel.
                throw new BadParcelableException("invalid type: " + type);
            }
        }
    }

    public static void writeToParcel(JsonElement src, Parcel dest) {
        // A null element is written as TYPE_NULL and read back as JsonNull.INSTANCE, not as null.
        if (src == null || src instanceof JsonNull) {
            dest.writeInt(TYPE_NULL);
        } else if (src instanceof JsonPrimitive) {
            final JsonPrimitive prim = src.getAsJsonPrimitive();
            if (prim.isNumber()) {
                dest.writeInt(TYPE_NUMBER);
                dest.writeSerializable(prim.getAsNumber());
            } else if (prim.isBoolean()) {
                dest.writeInt(TYPE_BOOL);
                dest.writeInt(prim.getAsBoolean() ? 1 : 0);
            } else if (prim.isString()) {
                dest.writeInt(TYPE_STRING);
                dest.writeString(prim.getAsString());
            } else {
                throw new InvalidParameterException("primitive element has unknown type: " + src);
            }
        } else if (src instanceof JsonArray) {
            dest.writeInt(TYPE_ARRAY);
            final JsonArray array = src.getAsJsonArray();
            // The element count comes before the elements, so an array ["a", 1] is written as 4,
            // 2, 2, "a", 1, followed by the serialized number.
            dest.writeInt(array.size());
            for (JsonElement elem : array) {
                writeToParcel(elem, dest);
            }
        } else if (src instanceof JsonObject) {
            dest.writeInt(TYPE_OBJECT);
            final Set<?> entries = src.getAsJsonObject().entrySet();
            dest.writeInt(entries.size());
            for (Object item : entries) {
                final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                dest.writeString((String) entry.getKey());
                writeToParcel((JsonElement) entry.getValue(), dest);
            }
        } else {
            throw new InvalidParameterException("element has unknown type: " + src);
        }
    }

}
