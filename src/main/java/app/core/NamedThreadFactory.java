/*
 * Creates threads through the platform default factory, wraps each task in WrappedRunnable and
 * gives every thread the same fixed name.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(@NonNull String str) {
        // The annotation is not enforced at runtime, so a null name fails here instead of later at
        // setName.
        if (str == null) {
            throw new NullPointerException("Name must not be null");
        }
        this.threadName = str;
    }

    @Override
    @NonNull
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new WrappedRunnable(runnable));
        newThread.setName(this.threadName);
        return newThread;
    }
}
