/*
 * Holds one shared single-thread executor for background work, so queued tasks run one at a time
 * in submission order.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    public static final ExecutorService backgroundExecutor;

    static {
        NamedThreadFactory2 threadFactory = new NamedThreadFactory2();
        // Core and maximum size are both 1 with an unbounded queue, so tasks are queued rather
        // than rejected for capacity.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // The only thread ends after 60 idle seconds, and the next task starts a new one.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        backgroundExecutor = Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
