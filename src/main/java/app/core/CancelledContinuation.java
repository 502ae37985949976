/*
 * A cancelled continuation that keeps the given cause or, when none is given, builds a
 * CancellationException that names the continuation.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends CancellationBase {
    /**
     * Exposes the volatile _resumed flag for lock-free compare-and-set updates.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed = 0;

    public CancelledContinuation(Continuation2<?> continuation2, Throwable cause, boolean handled) {
        super(handled, cause == null ? new CancellationException("Continuation " + continuation2 + " was cancelled normally") : cause);
    }
}
