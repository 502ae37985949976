/*
 * Holds optional styling values for icon size, text size, margins, colour scheme and elevation.
 * Every field is boxed and starts as null.
 */
package app.core;

public final class SearchPreferences {

    public Integer iconSize;
    public Integer textSize;
    public Integer marginStart;
    public Integer marginEnd;
    public ColorScheme colorScheme;
    public Integer elevation;
}
