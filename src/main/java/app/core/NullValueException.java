/*
 * NullPointerException subtype with no members of its own, created only through the default
 * constructor.
 */
package app.core;

public final class NullValueException extends NullPointerException {
}
