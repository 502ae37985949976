/*
 * Joins strings with no separator. The Class overload appends the class's string form, so
 * concat("id ", String.class) gives "id class java.lang.String".
 */
package app.core;

public final class StringConcat {
    public static String concat(String text, Class type) {
        return new StringBuilder(text).append(type).toString();
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
