package app.core;

/**
 * Takes an int chosen in a tab or filter bar (a tab index, a product mask).
 */
public interface TabSource {
    void setValue(int value);
}
