package unnamed;

/**
 * String helpers of the compiled code: keys with an index and joined texts.
 */
public final class IdFormatter {
    private IdFormatter() {
    }

    /** The key of entry index of a list stored under prefix, e.g. "viaLocations0". */
    public static String keyWithIndex(String prefix, int index) {
        return prefix + index;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + second;
    }

    public static String join(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + second;
    }
}
