/*
 * Memberless Throwable subclass; extending Throwable directly makes it a checked throwable.
 */
package app.core;

public final class ServiceException2 extends Throwable {
}
