package de.rendavia.mticket.common;

/**
 * Starts a text from two parts, for callers that append more (HttpResponseStatus, BaseLocation).
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
