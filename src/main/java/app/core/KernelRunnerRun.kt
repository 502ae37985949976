package app.core

class KernelRunnerRun<T>(val block: suspend () -> T) {
    // Waits for any previous kernel call to finish before running the block.
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): T {
        // The cast is unchecked, so a mismatched T only fails where the caller uses the result.
        return KernelRunnerControl.runner.waitForPreviousThenRun { block() } as T
    }
}
