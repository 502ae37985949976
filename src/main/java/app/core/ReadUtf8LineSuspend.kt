package app.core

/**
 * Step of the suspending UTF-8 line read: waits until [size] bytes are available on the channel.
 */
fun ReadUtf8LineSuspend(channel: ByteChannelSequentialBase): suspend (Int) -> Any? = { size ->
    channel.await(size)
    null
}
