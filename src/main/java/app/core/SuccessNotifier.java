/*
 * Delivers a stored result to a holder's success callback when run.
 */
package app.core;

/** Passes the result to the registered success callback, if any. */
public final class SuccessNotifier implements Runnable {

    public final SuccessCallbackHolder owner;
    public final Input result;

    public SuccessNotifier(SuccessCallbackHolder owner, Input result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // Holding owner.lock keeps the callback from changing between the null check and the call.
        synchronized (owner.lock) {
            if (owner.callback != null) {
                owner.callback.onSuccess(result.value());
            }
        }
    }
}
