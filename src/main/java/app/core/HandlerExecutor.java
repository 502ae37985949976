/*
 * Adapts an Android Handler to Executor, so each submitted task is posted to run on that handler's
 * looper thread.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(PostingHandler postingHandler) {
        this.handler = postingHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
