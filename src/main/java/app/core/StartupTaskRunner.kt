package app.core

import androidx.appcompat.app.AppCompatActivity
import java.util.PriorityQueue

class StartupTaskRunner(
    val activity: AppCompatActivity,
    callback: BaseActivity.TaskCallback,
) {

    var isBusy: Boolean = false
    var hasPendingTask: Boolean = false
    var isCanceled: Boolean = false
    val callback: StartupCallback = callback
    /**
     * A PriorityQueue polls tasks in ActivityTask ordering, not in the order they were added.
     */
    val pendingTasks: PriorityQueue<ActivityTask> = PriorityQueue()
    val taskList: ArrayList<ActivityTask> = ArrayList()

}
