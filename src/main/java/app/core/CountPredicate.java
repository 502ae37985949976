package app.core;

/**
 * Decides on the number of times an action was recorded.
 */
public interface CountPredicate {
    boolean test(int count);
}
