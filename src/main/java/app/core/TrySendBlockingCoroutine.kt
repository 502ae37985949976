package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

//  sends the element and reports any failure as a closed result
@InternalCoroutinesApi
internal suspend inline fun <E> trySendBlocking(channel: SendChannel<E>, element: E): ChannelResult<Unit> =
        try {
            channel.send(element)
            ChannelResult.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every other throwable from send is returned as a closed result; cancellation still
            // propagates to the caller.
            ChannelResult.closed(e)
        }
