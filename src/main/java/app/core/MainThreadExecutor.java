/*
 * Executor that runs each task later by posting it to a handler built on the main looper, in
 * posting order.
 */
package app.core;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final MainHandler handler = new MainHandler(Looper.getMainLooper());

    @Override
    public final void execute(@NonNull final Runnable command) {
        this.handler.post(command);
    }
}
