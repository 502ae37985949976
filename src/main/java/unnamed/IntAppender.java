package unnamed;

/** Appends a number and a text to a builder and gives the whole text. */
public final class IntAppender {
    private IntAppender() { }

    public static String finish(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }
}
