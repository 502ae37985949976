/*
 * Forwards coroutine dispatch requests to a ResourceHolderFactory built from the constructor's
 * thread counts, idle timeout and name. Every request uses TaskModes.defaultMode, and the
 * coroutine context argument is never read.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class BlockingDispatcher extends ExecutorDispatcher {

    public final ResourceHolderFactory resourceHolderFactory;

    public BlockingDispatcher(int coreThreads, int maxThreads, long idleTimeout, String name) {
        this.resourceHolderFactory = new ResourceHolderFactory(coreThreads, maxThreads, idleTimeout, name);
    }

    @Override
    public final void dispatch(CoroutineContextKey context, Runnable runnable) {
        AtomicLongFieldUpdater updater = ResourceHolderFactory.stateUpdater;
        TaskMode mode = TaskModes.defaultMode;
        this.resourceHolderFactory.dispatch(runnable, mode, false);
    }

    /**
     * Takes the same path as dispatch, except that the last argument passed to the factory is true
     * instead of false, so the two entry points differ only in that flag.
     */
    @Override
    public final void dispatchYield(CoroutineContextKey context, Runnable runnable) {
        AtomicLongFieldUpdater updater = ResourceHolderFactory.stateUpdater;
        TaskMode mode = TaskModes.defaultMode;
        this.resourceHolderFactory.dispatch(runnable, mode, true);
    }
}
