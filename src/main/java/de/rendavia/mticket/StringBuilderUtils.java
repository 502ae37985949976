package de.rendavia.mticket;

public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends the value and the closing text, and returns the text. */
    public static String appendValue(StringBuilder sb, String value, String close) {
        return sb.append(value).append(close).toString();
    }
}
