/*
 * Enumerates three map display types, each tied to a fixed int code. A static SparseArray indexes
 * the constants by code, so fromValue turns a stored int back into a constant. An unknown code
 * such as 3 throws IllegalArgumentException with the code as its message.
 */
package de.talnolor.maps;

import android.util.SparseArray;

import unnamed.ComposeNodeUpdaterKt;

public enum MapType {
    NORMAL(0),
    SATELLITE(1),
    EMPTY(2);

    /**
     * Filled once in the static block from values(), and it returns null for codes it does not
     * hold.
     */
    private static final SparseArray<MapType> constants = new SparseArray<>();

    static {
        for (MapType type : MapType.values()) {
            constants.put(type.value, type);
        }
    }

    private final int value;

    MapType(int value) {
        this.value = value;
    }

    public static MapType fromValue(int value) {
        MapType result = constants.get(value);
        if (result == null) {
            throw new IllegalArgumentException("" + value);
        } else {
            return result;
        }
    }

    @Override
    public String toString() {
        // The text is built from the int code rather than from the constant name.
        return ComposeNodeUpdaterKt.formatOccurrence(new StringBuilder(), value, "");
    }

    public int value() {
        return value;
    }
}
