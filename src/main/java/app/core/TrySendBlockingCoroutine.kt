package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

//  sends the element and reports any failure as a closed result
@InternalCoroutinesApi
internal suspend inline fun <E> trySendBlocking(channel: SendChannel<E>, element: E): ChannelResult<Unit> =
        try {
            channel.send(element)
            ChannelResult.success(Unit)
        } catch (e: Throwable) {
            // Every throwable from send is returned as a closed result, so nothing propagates to
            // the caller.
            ChannelResult.closed(e)
        }
