package app.core;

/** Ends a toString(): appends the last value and the closing character to the builder. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String build(StringBuilder builder, Object last, char end) {
        return builder.append(last).append(end).toString();
    }
}
