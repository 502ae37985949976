package app.core;

/** Starts a StringBuilder with a text. */
public final class TextBuilder {
    private TextBuilder() { }

    public static StringBuilder from(String text) {
        return new StringBuilder(text);
    }
}
