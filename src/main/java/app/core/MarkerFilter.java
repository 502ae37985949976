package app.core;

/**
 * Decides whether a {@code MarkerItem} is accepted.
 */
public interface MarkerFilter {

    /**
     * This method uses the provided {@code MarkerItem} and returns a boolean value to determine
     * if the implementing class accepts this item or declines it.
     *
     * @param item      the {@link MarkerItem} to analyze
     * @return true if this item is accepted through the filter, false otherwise
     */
    boolean accept(MarkerItem item);
}
