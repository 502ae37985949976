/*
 * Runs the two phase functions as a LoopJobCoroutine on GisScope's background dispatcher, keeping
 * the launch handle in task so a later start or cancelJobs can stop it.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PhaseRunner {
    var job: CancellableTask? = null
    var task: JobHandle? = null

    companion object {
        @JvmStatic
        fun start(runner: PhaseRunner, executionPhase: Function1<Any?, Any?>, pausePhase: Function1<Any?, Any?>) {
            val scope = GisScope
            val dispatcher = Dispatchers.background
            // Cancelling first means a second start replaces the running loop instead of adding
            // another.
            runner.cancelJobs()
            runner.task =
                CoroutineLauncher.launch(scope, dispatcher, 0, LoopJobCoroutine(executionPhase, runner, pausePhase, null), 2)
        }
    }

    /**
     * Both handles are cancelled without a cause and then cleared, so a repeated call does
     * nothing.
     */
    fun cancelJobs() {
        task?.cancel(null)
        job?.cancel(null)
        task = null
        job = null
    }
}
