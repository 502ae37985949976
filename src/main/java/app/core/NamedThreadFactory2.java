/*
 * Creates threads through the platform's default factory. Each task is wrapped in a
 * RunnableWrapper, and each thread is named with a fixed prefix and a running number.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String namePrefix;
    public final AtomicInteger threadCount;
    public final ThreadFactory defaultFactory;

    public NamedThreadFactory2() {
        this.threadCount = new AtomicInteger();
        this.defaultFactory = Executors.defaultThreadFactory();
        this.namePrefix = "GAC_Transform";
    }

    @NonNull
    @Override
    public final Thread newThread(@NonNull final Runnable runnable) {
        final RunnableWrapper wrapRunnable = new RunnableWrapper(runnable);
        final Thread newThread = this.defaultFactory.newThread(wrapRunnable);
        // getAndIncrement keeps the numbers unique when threads are created concurrently. The
        // first thread is named GAC_Transform[0] and the next GAC_Transform[1].
        final int threadNumber = this.threadCount.getAndIncrement();
        newThread.setName(this.namePrefix + "[" + threadNumber + "]");
        return newThread;
    }
}
