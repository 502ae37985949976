/*
 * Acts as a callable reference to SegmentedChannel.processResultSelectReceiveCatching. It turns
 * the raw select result into a ReceiveResult, wrapping the CLOSED marker as Closed with the
 * channel's close cause, and any other value as it is.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl

object ProcessReceiveCatchingResult : FunctionReferenceImpl(
    3,
    SegmentedChannel::class.java,
    "processResultSelectReceiveCatching",
    "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
    0
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(`p1`: Any?, `p2`: Any?, `p3`: Any?): Any? {
        val instance = `p1` as SegmentedChannel<*>
        // An identity check against the marker, so only the marker object itself counts as closed.
        val element = if (`p3` === ChannelSymbols.CLOSED) {
            val cause = instance.closeCause()
            ReceiveResult.Closed(cause)
        } else {
            `p3`
        }
        return ReceiveResult<Any?>(element)
    }
}
