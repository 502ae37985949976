/*
 * Prioritized task base with a foreground and a background suspend hook on an activity, both
 * no-ops by default.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity

abstract  class ActivityTask(priority: TaskPriority) : TaskBase(priority) {
    /**
     * Appended to by addTask; duplicates are kept.
     */
    val tasks = ArrayList<ActivityTask>()

    fun addTask(task: ActivityTask) {
        tasks.add(task)
    }

    open suspend fun execute(activity: AppCompatActivity) {
        // do nothing
    }

    open suspend fun executeInBackground(activity: AppCompatActivity) {
        // do nothing
    }
}
