/*
 * Final class with no fields, methods or behavior of its own.
 */
package app.core;

public final class EmptyStub {
}
