package app.core;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * Task whose result is fetched on a worker thread.
 */
public abstract class WorkerTask<R extends TaskData, S extends TaskData> {

    /**
     * Fetches the result of the worker task.
     *
     * @return result of this task, or {@code null}
     */
    @WorkerThread
    @Nullable
    public abstract TaskOutcome fetchResult();
}
