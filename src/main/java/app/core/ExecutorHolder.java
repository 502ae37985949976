/*
 * Every instance's executor points to one static cached thread pool, so all holders share its
 * threads, which are created on demand and reused when idle.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService sharedExecutor = Executors.newCachedThreadPool();
    public final ExecutorService executor = sharedExecutor;
}
