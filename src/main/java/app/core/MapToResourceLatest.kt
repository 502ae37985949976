/*
 * Maps a flow into a resource flow in which each new input cancels the work for the previous one,
 * seeding the collector's output with startValue.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

internal fun <T, S> mapToResourceLatest(
    startValue: S?,
    inputStream: Flow<T>,
    produce: suspend (T) -> S,
): Flow<Resource<S>> = channelFlow {
    val collector = MapLatestCollector(startValue, this, produce)
    inputStream.collectLatest { collector.emit(it) }
}
