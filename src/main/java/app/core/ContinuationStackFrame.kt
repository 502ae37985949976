/*
 * Acts as a continuation and caller frame for a SuspendFunctionRunner: a failed resume finishes
 * the runner with that failure, a successful one continues its run loop, and callerFrame walks the
 * runner's recorded suspensions downward.
 */
package app.core

internal class ContinuationStackFrame(
    private val machine: SuspendFunctionRunner<Any?, Any?>,
) : Continuation2<Unit>, CallerFrame {
    override fun resumeWith(result: Result<Unit>) {
        result.exceptionOrNull()?.let {
            machine.finish(Result.failure(it))
            return
        }
        machine.runLoop(false)
    }

    /**
     * Cursor for the callerFrame walk; Int.MIN_VALUE means the next read starts at
     * lastSuspensionIndex.
     */
    private var label = Int.MIN_VALUE

    override val callerFrame: CallerFrame?
        get() {
            var caller: Continuation2<*>? = DefaultCallerFrame

            val machine = machine
            var cursor = label
            if (cursor == Int.MIN_VALUE) {
                cursor = machine.lastSuspensionIndex
                label = cursor
            }
            // A negative cursor ends the chain with null and resets the cursor, so a later walk
            // starts again from the top.
            if (cursor < 0) {
                label = Int.MIN_VALUE
                caller = null
            } else {
                try {
                    val currentCaller = machine.suspensions[cursor]
                    if (currentCaller != null) {
                        // Each read steps one entry down: with lastSuspensionIndex 2 and non-null
                        // entries, successive reads give 2, 1, 0, then null.
                        label = cursor - 1
                        caller = currentCaller
                    }
                } catch (e: Throwable) {
                    // OK
                }
            }
            return caller as? CallerFrame
        }

    override val context: CoroutineContextKey
        get() {
            val machine = machine
            // Context is taken from the latest suspension; if it is null, the frame counts as not
            // started.
            val context = machine.suspensions[machine.lastSuspensionIndex]?.context
            if (context != null) return context
            error("Not started")
        }
}
