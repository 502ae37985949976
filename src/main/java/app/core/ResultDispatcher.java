package app.core;

/**
 * Resumes the given continuation with {@link Unit} on the request.
 */
public final class ResultDispatcher implements Runnable {
    public final CancellableContinuation<Unit> callback;
    public final Request request;

    public ResultDispatcher(Request request, CancellableContinuationImpl callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Unit carries no value; the request is what the continuation receives.
        Unit u = Unit.INSTANCE;
        this.callback.j(this.request,u);
    }
}
