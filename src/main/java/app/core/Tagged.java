package app.core;

/**
 * Declares an empty interface with no methods, usable as a type marker.
 */
public interface Tagged {
}
