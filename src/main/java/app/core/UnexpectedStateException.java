/*
 * Unchecked exception type carrying no message or cause of its own.
 */
package app.core;

public final class UnexpectedStateException extends RuntimeException {
}
