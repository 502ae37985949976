/*
 * Contract for running a block after a delay in an execution context, plus a cancel operation that
 * takes a delay and a resumable continuation. DefaultSchedulerFactory.create forwards to the
 * scheduler held in DefaultDelayProvider.delay.
 */
package app.core;

public interface Scheduler {
    TimeoutHandle schedule(long delayMillis, Runnable block, ExecutionContext context);

    void cancel(long delayMillis, ResumableContinuation continuation);

    public static final class DefaultSchedulerFactory {

        public static TimeoutHandle create(long delayMillis, Runnable runnable, ExecutionContext context) {
            return DefaultDelayProvider.delay.schedule(delayMillis, runnable, context);
        }
    }
}
