package app.core;

/**
 * Text checks of the ticket header's options (alignment, gradient direction).
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** True when the value is the expected option, ignoring case; false for null. */
    public static boolean matches(String value, String expected) {
        return value != null && value.equalsIgnoreCase(expected);
    }
}
