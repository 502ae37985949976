/*
 * Acts as a callable reference to SegmentedChannel.registerSelectForSend. It passes the element
 * and select to registerSend, which does all of the cell claiming itself, unlike the receive
 * registrar's own loop.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl

object SelectSendRegistrar : FunctionReferenceImpl(
    3,
    SegmentedChannel::class.java,
    "registerSelectForSend",
    "registerSelectForSend(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
    0
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(`p1`: Any?, `p2`: Any?, `p3`: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val instance = `p1` as SegmentedChannel<Any?>
        val select = `p2` as SelectTarget<*>
        val element = `p3`
        instance.registerSend(element, select)
        return Unit
    }
}
