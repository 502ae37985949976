/*
 * Three constant overflow policies with no fields or behavior of their own; ordinal order is
 * SUSPEND, DROP_OLDEST, DROP_LATEST.
 */
package app.core;

public enum OverflowStrategy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    OverflowStrategy() {
    }
}
