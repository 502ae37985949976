package app.core;

/**
 * Contains a fast lookup table of all hex digits.
 */
public final class HexDigits {

    public static final char[] HEX_DIGITS;

    static {
        // Index i holds the lowercase digit for value i, e.g. 10 gives 'a'.
        HEX_DIGITS = SerializerUtils.toCharArray("0123456789abcdef");
    }

}
