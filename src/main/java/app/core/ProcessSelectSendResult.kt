/*
 * Acts as a callable reference to SegmentedChannel.processResultSelectSend. It throws the
 * channel's send exception when the result is the CLOSED marker, and otherwise returns the channel
 * as the clause result.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl

object ProcessSelectSendResult : FunctionReferenceImpl(
    3,
    SegmentedChannel::class.java,
    "processResultSelectSend",
    "processResultSelectSend(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
    0
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(`p1`: Any?, `p2`: Any?, `p3`: Any?): Any? {
        val instance = `p1` as SegmentedChannel<*>
        if (`p3` === ChannelSymbols.CLOSED) {
            throw instance.sendException()
        }
        return instance
    }
}
