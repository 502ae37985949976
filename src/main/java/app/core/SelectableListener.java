/*
 * Callbacks for adding and removing selectable items, querying selection and toggling it.
 */
package app.core;

public interface SelectableListener<T extends SelectableItem> {

    boolean addItem(T item);

    boolean hasSelection();

    boolean removeItem(T item);

    void setSelectionEnabled(boolean enabled);
}
