package unnamed;

/**
 * String helpers of the compiled code: a builder that starts with the first text followed by the
 * second, for more appends.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static StringBuilder join(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder start(String first, String second) {
        return join(first, second);
    }

    public static StringBuilder of(String first, String second) {
        return join(first, second);
    }

    public static StringBuilder builderOf(String first, String second) {
        return join(first, second);
    }
}
