package app.core;

public final class StringConcat {
    public static String concat(String paramString, Class paramClass) {
        // Appends Class.toString(), so the text gains a "class " or "interface " prefix.
        return new StringBuilder(paramString).append(paramClass).toString();
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
