/*
 * Appends a value and a suffix to the given builder, which is modified, and returns its whole
 * content; 1.5f with "km" adds "1.5km".
 */
package app.core;

public final class StringBuilderUtils {
    public static String appendAndToString(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendAndToString(StringBuilder sb, float value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }
}
