/*
 * Declares a final class with no members beyond the default constructor.
 */
package app.core;

public final class EmptyHelper2 {
}
