package app.core;

/**
 * Holds when an action was recorded more often than the limit.
 */
public final class ActionCountPredicate implements CountPredicate {
    private final int limit;

    public ActionCountPredicate(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean test(int count) {
        return count > limit;
    }
}
