package app.core;

public final class StringBuilderUtils {
    /**
     * Mutates sb. For example, "a=" with true and ',' gives "a=true,".
     */
    public static String appendAndToString(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static String appendAndToString(StringBuilder sb, float f, String s) {
        sb.append(f);
        sb.append(s);
        return sb.toString();
    }
}
