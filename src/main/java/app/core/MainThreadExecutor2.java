/*
 * Executor that passes every runnable straight to ArchTaskExecutor.b, without queueing or wrapping
 * it.
 */
package app.core;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {
    @Override
    public final void execute(final Runnable runnable) {
        ArchTaskExecutor.b(runnable);
    }
}
