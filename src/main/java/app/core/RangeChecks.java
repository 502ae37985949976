package app.core;

import unnamed.MessageBuilder;

public class RangeChecks {
    /**
     * Throws if the end index lies beyond the given size.
     */
    public static final void checkToIndex(int toIndex, int size) {
        // toIndex equal to size passes, e.g. size 5 accepts 5 and rejects 6.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(
                    MessageBuilder.concat("toIndex (", toIndex, ") is greater than size (", size, ")."));
        }
    }
}
