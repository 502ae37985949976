/*
 * Adapts a plain Executor into a dispatcher and delay scheduler for coroutine-style work.
 * Immediate blocks go through dispatch, and delayed ones through schedule and cancel; the delayed
 * methods only use a real delay when the executor is a ScheduledExecutorService and otherwise hand
 * off to FallbackScheduler. A rejected submission cancels the job found in the given context, then
 * reroutes the block to Dispatchers.IO or the fallback. equals, hashCode and toString all rest on
 * the wrapped executor, and close shuts it down when it is an ExecutorService.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorScheduler extends ExecutorDispatcher implements Scheduler {
    public final Executor executor;

    public ExecutorScheduler(Executor executor) {
        this.executor = executor;
        Method method = ExecutorMethods.removeOnCancelPolicy;
        // A failure inside this block, including an exception thrown by the reflective call, is
        // swallowed, so it does not abort construction.
        try {
            ScheduledThreadPoolExecutor scheduledExecutor;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledExecutor = (ScheduledThreadPoolExecutor) executor;
            } else {
                scheduledExecutor = null;
            }
            // The stored method is invoked only for a ScheduledThreadPoolExecutor and only when it
            // resolved to non-null, with Boolean.TRUE as its single argument.
            if (scheduledExecutor != null && (method = ExecutorMethods.removeOnCancelPolicy) != null) {
                method.invoke(scheduledExecutor, Boolean.TRUE);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final TaskHandle schedule(long timeMillis, Runnable block, CoroutineContext2 context) {
        Executor executor = this.executor;
        // Only a scheduled executor can delay a task; any other executor leaves the future null
        // and takes the fallback path.
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture scheduledFuture = null;
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                // On rejection, the context's job, if any, is cancelled with the rejection as
                // cause, yet the block is still handed to the fallback scheduler below.
                CancellationException cjob = CancellationFactory.create("The task was rejected", e);
                CancellableJob job = context.get(CancellableJob.Key.INSTANCE);
                if (job != null) {
                    job.cancel(cjob);
                }
            }
        }
        // A null future, from either a non-scheduled executor or a rejection, routes to
        // FallbackScheduler; a real one is wrapped in a FutureTaskHandle.
        return scheduledFuture != null ? new FutureTaskHandle(scheduledFuture) : FallbackScheduler.INSTANCE.schedule(timeMillis, block, context);
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            // Shutdown lets already submitted tasks finish and refuses new ones; an executor that
            // is not an ExecutorService is left as is.
            executorService.shutdown();
        }
    }

    @Override
    public final void dispatch(CoroutineContext2 context, Runnable block) {
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException e) {
            CancellationException cjob = CancellationFactory.create("The task was rejected", e);
            CancellableJob job = context.get(CancellableJob.Key.INSTANCE);
            if (job != null) {
                job.cancel(cjob);
            }
            // After the job is cancelled, the block is redispatched to Dispatchers.IO rather than
            // dropped.
            Dispatchers.IO.dispatch(context, block);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two schedulers are equal only when they wrap the very same executor object, matching the
        // identity hash below.
        return (obj instanceof ExecutorScheduler) && ((ExecutorScheduler) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    /**
     * Schedules a ResultDispatcher for the continuation after timeMillis milliseconds; on success,
     * cancelling the continuation later cancels that pending future through FutureCanceller, and
     * otherwise FallbackScheduler takes the delay.
     */
    @Override
    public final void cancel(long timeMillis, CancellableContinuationImpl continuation) {
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture scheduledFuture = null;
        if (scheduledExecutorService != null) {
            ResultDispatcher resultDispatcher = new ResultDispatcher(this, continuation);
            try {
                scheduledFuture = scheduledExecutorService.schedule(resultDispatcher, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cjob = CancellationFactory.create("The task was rejected", e);
                CancellableJob.Key key = CancellableJob.Key.INSTANCE;
                CancellableJob job = continuation.context.get(key);
                if (job != null) {
                    job.cancel(cjob);
                }
            }
        }
        if (scheduledFuture != null) {
            continuation.invokeOnCancel(new FutureCanceller(scheduledFuture));
        } else {
            FallbackScheduler.INSTANCE.cancel(timeMillis, continuation);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
