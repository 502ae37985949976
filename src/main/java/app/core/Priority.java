/*
 * Enumerates three priority levels, with ordinals 0 to 2 in declaration order: DEFAULT, VERY_LOW,
 * HIGHEST.
 */
package app.core;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
