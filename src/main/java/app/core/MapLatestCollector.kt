/*
 * Collector that answers each input with a Loading resource, followed by either Success or a
 * failure resource. It computes the result with a suspending producer and remembers the last
 * successful input and output.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class MapLatestCollector<T, S>(
    private var output: S?,
    private val target: SendChannel<Resource<S>>,
    private val produce: suspend (T) -> S,
) : FlowCollector<T> {

    /**
     * Input of the last successful produce call; null until one succeeds.
     */
    private var lastInput: T? = null

    override suspend fun emit(value: T) {
        // The previous output is only kept while the input is unchanged
        val cached = output.takeIf { value == lastInput }
        target.send(Resource.Loading(cached))
        target.send(
            try {
                val result = produce(value)
                lastInput = value
                output = result
                Resource.Success(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A failure keeps the old output only when the input equals the last successful
                // one, for example a retry of the same value.
                Resource.of(cached, e)
            }
        )
    }
}
