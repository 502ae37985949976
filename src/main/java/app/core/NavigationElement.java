/*
 * Read-only accessors for a navigation entry's distance, icon, name, description, priority and
 * count.
 */
package app.core;

public interface NavigationElement extends ChildMessageHolder {
    int getDistance();

    String getIconId();

    String getName();

    String getDescription();

    int getPriority();

    int getCount();
}
