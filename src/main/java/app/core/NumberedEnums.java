/*
 * A shared empty byte array, plus interfaces for enums that map to and from integer numbers.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NumberedEnums {
    public static final byte[] EMPTY = new byte[0];

    static {
        ByteBuffer.wrap(EMPTY);
    }

    public interface NumberedEnum {
        int getNumber();
    }

    public interface NumberedEnumFactory<T extends NumberedEnum> {
        T fromNumber(int number);
    }
}
