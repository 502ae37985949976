/*
 * Holds a zero flag constant, which is set once when the class loads.
 */
package app.core;

import java.util.regex.Pattern;

public final class PlaceholderPattern {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        Pattern.compile("\\$\\{(.*?)\\}"); // matches ${name}
    }
}
