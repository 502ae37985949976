package app.core;

import java.util.List;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** Appends the list and the closing character, and returns the text. */
    public static String appendListAndClose(StringBuilder sb, List<?> list, char close) {
        return sb.append(list).append(close).toString();
    }
}
