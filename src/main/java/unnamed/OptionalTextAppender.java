package unnamed;

/** Appends two texts to a builder and gives the whole text. */
public final class OptionalTextAppender {
    private OptionalTextAppender() { }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String finish(StringBuilder builder, String first, String second) {
        return appendAll(builder, first, second);
    }
}
