package app.core;

/**
 * Takes an int chosen in a tab or filter bar (a tab index, a product mask). Implementations take it under one of
 * its two names: {@link #setValue} (tabs) or {@link #onFilterChanged} (filter bars); each hands it to the other.
 */
public interface TabSource {
    default void setValue(int value) {
        onFilterChanged(value);
    }

    default void onFilterChanged(int value) {
        setValue(value);
    }
}
