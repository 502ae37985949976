/*
 * Both methods return a new StringBuilder holding first and then second, ready for more appends;
 * start only delegates to builderOf.
 */
package unnamed;

/** Starts a StringBuilder with two texts. */
public final class TextAppender {
    private TextAppender() { }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder start(String first, String second) {
        return builderOf(first, second);
    }
}
