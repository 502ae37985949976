/*
 * Starts a new StringBuilder that already holds the given text, ready for further appends.
 */
package app.core;

public final class StringBuilders {
    public static StringBuilder newBuilder(String text) {
        return (new StringBuilder()).append(text);
    }
}
