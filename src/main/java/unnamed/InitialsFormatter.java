package unnamed;

/**
 * String helpers of the compiled code: concatenation that reads null as "null".
 */
public final class InitialsFormatter {
    private InitialsFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** A name's initials from the first letters of its parts. */
    public static String format(String first, String last) {
        return first + last;
    }
}
