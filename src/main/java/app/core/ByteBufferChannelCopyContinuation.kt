/*
 * Holds the state of owner.copyDirect across suspensions. The fields keep the source and write
 * channels, cursors, pending operations, the copy buffer and the byte counts. Each resume stores
 * the incoming result and re-enters copyDirect with this same object, so the copy continues from
 * the values saved here.
 */
package app.core

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ByteBufferChannelCopyContinuation(
    private val owner: ByteBufferChannel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var sourceChannel: ByteBufferChannel? = null

    var writeChannel: ByteBufferChannel? = null

    var nextChannel: ByteBufferChannel? = null

    var writeCursor: ByteBufferChannel? = null

    var lastChannel: ByteBufferChannel? = null

    var readCursor: Cursor? = null

    var pendingWrite: PendingOperation? = null

    var pendingRead: PendingOperation? = null

    var copyBuffer: ByteBuffer? = null

    var remainingBytes: Long = 0L

    var copiedBytes: Long = 0L

    var totalRead: Ref.LongRef? = null

    var finished: Boolean = false

    var result: Any? = null

    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits of state
        // unchanged. For example, a state of 2 becomes Int.MIN_VALUE + 2.
        this.state = this.state or Int.MIN_VALUE
        return owner.copyDirect(null, 0L, this)
    }

}
