/*
 * Repeats a start step and a child job until the scope stops being active.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoopJobCoroutine(
    val startBlock: suspend () -> Unit,
    val jobHolder: PhaseRunner,
    val jobBlock: suspend () -> Unit
) { 
    /**
     * Each job is stored in jobHolder before joining, so the holder can reach the running job;
     * startBlock runs again after every job.
     */
    suspend fun run(scope: CoroutineScope) { if (!scope.isActive) return; startBlock(); while (true) { val job = scope.launch { jobBlock() }; jobHolder.job = job; job.join(); if (!scope.isActive) return; startBlock() } } 
}
