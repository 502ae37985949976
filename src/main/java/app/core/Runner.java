package app.core;

import androidx.annotation.WorkerThread;

/**
 * A runner executes {@link Task}s.
 */
@WorkerThread
public interface Runner {

    /**
     * A task describes a block of code that can be executed and returns some value.
     */
    interface Task<T> {
        /**
         * Implementations may block, since Runner is annotated for worker-thread use.
         */
        T execute();
    }

    /**
     * Run the passed task.
     */
    <T> T run(Task<T> task);

}
