package app.core

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.PriorityQueue

class StartupTaskRunner(
    val activity: AppCompatActivity,
    callback: StartupListener,
) {

    var isBusy: Boolean = false
    var hasPendingTask: Boolean = false
    var isCanceled: Boolean = false
    val callback: StartupListener = callback
    /**
     * A PriorityQueue polls tasks in ActivityTask ordering, not in the order they were added.
     */
    val pendingTasks: PriorityQueue<ActivityTask> = PriorityQueue()
    val taskList: ArrayList<ActivityTask> = ArrayList()

    /**
     * Runs the queued tasks one after the other in priority order, then the task list all at
     * once. Each task runs its foreground part on the caller's (main) thread and its background
     * part off it, then its child tasks. A failing task is logged and does not stop the others.
     */
    suspend fun runAll() {
        while (true) {
            val task = pendingTasks.poll() ?: break
            runTask(task)
        }
        coroutineScope {
            taskList.forEach { task -> launch { runTask(task) } }
        }
    }

    private suspend fun runTask(task: ActivityTask) {
        try {
            task.execute(activity)
            withContext(Dispatchers.IO) { task.executeInBackground(activity) }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e("StartupTaskRunner", "Startup task ${task.javaClass.simpleName} failed", e)
        }
        task.tasks.forEach { runTask(it) }
    }

    /** Waits for the run started as [job], then tells the callback. */
    suspend fun awaitCompletion(job: Job) {
        job.join()
        callback.onStartupFinished()
    }
}
