/*
 * Answers each received ping frame with a pong carrying the same payload until the incoming
 * channel ends. consumeEach cancels the incoming channel when the loop exits. A closed outgoing
 * channel ends the loop quietly instead of failing.
 */
package app.core

import io.ktor.websocket.Frame
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach

public class PongResponder(private val incoming: ReceiveChannel<Frame.Ping>, private val outgoing: SendChannel<Frame.Pong>) {

    public suspend fun respond() {
        try {
            incoming.consumeEach { message ->
                PingPongLogger.logger.trace("Received ping message, sending pong message")
                // Echoing message.data lets the peer match this pong to its ping.
                outgoing.send(Frame.Pong(message.data, NonDisposableHandle))
            }
        } catch (cause: ClosedSendChannelException) {
            // The outgoing channel is closed, so no more pongs can be sent
        }
    }
}
