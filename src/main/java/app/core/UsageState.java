/*
 * Enumerates usage states: unknown, not used, in use, ended with or without a price, canceled and
 * not assignable.
 */
package app.core;

public enum UsageState {
    UNKNOWN,
    NOT_USED,
    IN_USE,
    USAGE_ENDED,
    USAGE_ENDED_AND_PRICE_AVAILABLE,
    USAGE_CANCELED,
    USAGE_NOT_ASSIGNABLE;
}
