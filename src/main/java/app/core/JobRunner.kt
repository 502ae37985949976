package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The scope a repeating job runs in and the job now running, if any. */
class JobSlot {
    var scope: CoroutineScope? = null
    var job: Job? = null
}

/** Starts a job in its slot unless one runs there already; [finished] is called when it ends. */
object JobRunner {
    @JvmStatic
    fun run(slot: JobSlot, task: suspend CoroutineScope.() -> Unit, finished: () -> Unit) {
        val scope = slot.scope ?: return
        if (slot.job?.isActive == true) return
        slot.job = scope.launch(block = task).also { job -> job.invokeOnCompletion { finished() } }
    }
}
