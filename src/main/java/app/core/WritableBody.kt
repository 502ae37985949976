/*
 * A request body that streams by running the stored writer on the channel. Its length is unknown,
 * so contentLength is null.
 */
package app.core

import kotlin.coroutines.CoroutineContext

public class WritableBody(
    val body: suspend (ByteWriteChannel) -> Unit,
    override val coroutineContext: CoroutineContext?
) : RawBodyMarker.WriteChannelContent() {

    override val contentLength: Long?
        get() = null

    override suspend fun writeTo(channel: ByteWriteChannel) {
        body(channel)
    }
}
