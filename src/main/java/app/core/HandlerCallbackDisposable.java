/*
 * Cancels a pending post: dispose removes this exact Runnable from the view host's handler, and
 * has no effect once it has already run.
 */
package app.core;

public final class HandlerCallbackDisposable implements Disposable {
    public final ViewHost view;
    public final Runnable callback;

    public HandlerCallbackDisposable(ViewHost viewHost, Runnable runnable) {
        this.view = viewHost;
        this.callback = runnable;
    }

    @Override
    public final void dispose() {
        this.view.handler.removeCallbacks(this.callback);
    }
}
