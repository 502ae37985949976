package app.core;

/** Helpers for enums kept as int constants numbered from 1 (zero stands for none). */
public final class IntEnums {
    private IntEnums() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
