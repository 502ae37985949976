/*
 * Runs one of two tasks, chosen by type. Type 0 passes the target to DelayMetCommandHandler.a, and
 * any other type reloads the news feed view model with the fragment's context.
 */
package app.core

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler

class TaskRunnable7(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> DelayMetCommandHandler.a(target as DelayMetCommandHandler)
            else -> {
                val newsFeedFragment = target as NewsFeedFragment
                newsFeedFragment.getViewModel().load(newsFeedFragment.requireContext())
            }
        }
    }
}
