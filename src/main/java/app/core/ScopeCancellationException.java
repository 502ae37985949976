/*
 * Cancellation exception subtype with no added state, so catch sites can tell it apart from other
 * cancellations.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {
}
