/*
 * Final class with no fields, methods or declared constructor; it carries no state.
 */
package app.core;

public final class EmptyHolder3 {
}
