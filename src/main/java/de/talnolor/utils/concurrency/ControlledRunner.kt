/*
 * Keeps at most one registered block in activeTask. Both run methods create the block as a lazy
 * task, register it with a compare-and-set loop and only then start it by awaiting. Each task
 * clears its own registration when it ends.
 */
package de.talnolor.utils.concurrency

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one block at a time: [cancelPreviousThenRun] cancels a running block and starts the new
 * one; [joinPreviousOrRun] waits for the running block's result instead of starting another;
 * [cancel] stops the running one.
 */
class ControlledRunner<T> {

    private val activeTask = AtomicReference<Deferred<T>?>(null)

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        activeTask.get()?.cancelAndJoin()
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) { block() }
            // Clears only while this task is still registered, so a newer task's entry is never
            // wiped.
            newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
            while (true) {
                // Another caller registered first: cancel it, wait for it to end, and try again.
                if (!activeTask.compareAndSet(null, newTask)) {
                    activeTask.get()?.cancelAndJoin()
                    yield()
                } else {
                    break
                }
            }
            newTask.await()
        }
    }

    /** Cancels the running block, if any. */
    fun cancel() {
        activeTask.get()?.cancel()
    }

    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        // A running block is shared: the caller gets its result, or its exception.
        activeTask.get()?.let { return it.await() }
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) { block() }
            newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }
            while (true) {
                if (!activeTask.compareAndSet(null, newTask)) {
                    val current = activeTask.get()
                    if (current != null) {
                        // Another task won the race: drop this unstarted one and share the
                        // winner's result.
                        newTask.cancel()
                        return@coroutineScope current.await()
                    }
                    yield()
                } else {
                    break
                }
            }
            newTask.await()
        }
    }
}
