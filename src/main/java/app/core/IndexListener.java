package app.core;

/**
 * A listener for index changes.
 */
public interface IndexListener {
    /**
     * This is fired when the index changes.
     *
     * @param index The new index.
     */
    void onIndexChanged(int index);
}
