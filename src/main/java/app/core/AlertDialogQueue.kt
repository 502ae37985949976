/*
 * Holds alerts in a FIFO deque and, when the task runs, shows each one as a dialog with a single
 * OK button before calling onQueueEmpty.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import de.talnolor.common.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert
import java.util.ArrayDeque

/**
 * A task that shows its queued alerts one after another and then calls [onQueueEmpty].
 * The alerts stay in the queue.
 */
open class AlertDialogQueue(priority: TaskPriority) : ActivityTask(priority) {
    val pending = ArrayDeque<AlertMessage>()

    fun offer(message: AlertMessage) = pending.offer(message)

    final override suspend fun executeInBackground(activity: androidx.appcompat.app.AppCompatActivity) {
        showPendingAlerts(activity)
    }

    private suspend fun showPendingAlerts(activity: androidx.appcompat.app.AppCompatActivity) {
        var shown = 0
        // Reads the deque by index and re-checks its size on each pass, so an alert offered while
        // an earlier dialog is suspended is still shown in this run.
        while (shown < pending.size) {
            val alert = pending.elementAt(shown++)
            alert(
                activity,
                title = Text.FromString(alert.title),
                message = Text.FromString(alert.content),
                positiveButton = Text.FromResource(R.string.haf_ok),
            )
        }
        // Runs after the last dialog, even when the queue was empty.
        onQueueEmpty(activity)
    }

    open suspend fun onQueueEmpty(activity: AppCompatActivity) {}
    class AlertMessage(
        content: String,
        val title: String,
    ) {
        val content: CharSequence = content
    }
}
