package app.core

/**
 * A [Flow] implementation that wraps another [Flow] and catches errors from a flow using the provided [sourceCatcher].
 */
class CatchingFlow<out T>(
    private val source: Flow<T>,
    private val sourceCatcher: suspend (FlowCollector<T>, Throwable) -> Unit,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val throwable = source.collectCatching(collector)
        // Runs only when collection fails. The catcher receives the same collector, so it may
        // still emit.
        if (throwable != null) {
            sourceCatcher(collector, throwable)
        }
    }
}
