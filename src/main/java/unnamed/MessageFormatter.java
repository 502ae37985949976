package unnamed;

/**
 * String helpers of the compiled code: concatenation that reads null as "null".
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String format(String first, Object second) {
        return first + second;
    }
}
