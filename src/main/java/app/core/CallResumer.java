/*
 * Bridges an asynchronous HTTP call to a cancellable continuation: a response resumes it directly,
 * a failure resumes it with a wrapped failure, and invoking it as a cancellation handler cancels
 * the call.
 */
package app.core;

import java.io.IOException;

/**
 * Passes the response or failure of a call to the provided continuation and cancels the call
 * when invoked.
 */
public final class CallResumer implements HttpCallback, Function1 {

    public final HttpCall call;
    public final CancellableContinuation<RawResponse> continuation;

    public CallResumer(HttpCall call, CancellableContinuationImpl continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(RealHttpCall call, RawResponse response) {
        continuation.resumeWith(response);
    }

    @Override
    public final void onFailure(RealHttpCall call, IOException throwable) {
        // Failures of a canceled call are not passed on, so the continuation is not resumed with
        // the error.
        if (!call.canceled) {
            this.continuation.resumeWith(ResultUtilsKt2.toFailure(throwable));
        }
    }

    @Override
    public final Object invoke(Object cause) {
        // Any exception from cancel is swallowed, so the handler still returns Unit.
        try {
            call.cancel();
        }
        catch (Throwable ignored) {}
        return Unit.INSTANCE;
    }
}
