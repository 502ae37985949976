/*
 * Three-valued marker for where data came from: source, transformed or none.
 */
package app.core;

public enum DataOrigin {
    SOURCE,
    TRANSFORMED,
    NONE;
}
