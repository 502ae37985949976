package app.core

import kotlinx.coroutines.channels.BufferOverflow

internal class LatestValueBuffer(initialValue: Int) : ReplayBufferFlow<Int>(replay = 1, bufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST), ValueHolder<Int> {
    init {
        // With DROP_OLDEST, tryEmit never fails, so value always has an element to read.
        tryEmit(initialValue)
    }

    // the value is the last element of the replay cache
    override val value: Int
        get() = synchronized(this) {
            (getBufferAt(buffer!!, replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Number).toInt()
        }
}
