/*
 * Acts as a callable reference to SegmentedChannel.registerSelectForReceive, taking the channel
 * and a select instance. It registers the select as a receiver by repeatedly claiming the next
 * receive index, finding that index's segment and trying to update the cell. It stops once the
 * channel is closed, the select suspends, or an element is delivered.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl

object ChannelSelectReceiveRegistrar : FunctionReferenceImpl(
    3,
    SegmentedChannel::class.java,
    "registerSelectForReceive",
    "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
    0
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(`p1`: Any?, `p2`: Any?, `p3`: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val instance = `p1` as SegmentedChannel<Any?>
        val select = `p2` as SelectTarget<*>

        @Suppress("UNCHECKED_CAST")
        var tail = SegmentedChannel.receiveSegmentUpdater.get(instance) as CellSegment<Any?>
        // Each pass claims a new index. The loop repeats only when no segment is found or the cell
        // attempt returns FAILED.
        while (true) {
            if (instance.isClosedForReceive()) {
                select.selectDuringRegistration(ChannelSymbols.CLOSED)
                break
            }
            val curEnqIdx = SegmentedChannel.receiversUpdater.getAndIncrement(instance)
            // With a segment size S, index n maps to segment n / S and cell n % S. For S = 32,
            // index 70 gives segment 2 and cell 6.
            val segmentId = curEnqIdx / ChannelSymbols.SEGMENT_SIZE
            val i = (curEnqIdx % ChannelSymbols.SEGMENT_SIZE).toInt()

            if (tail.id != segmentId) {
                // A null segment drops the claimed index and the loop claims a fresh one.
                tail = instance.findSegment(segmentId, tail) ?: continue
            }
            val result = instance.updateCellReceive(tail, i, curEnqIdx, select)
            when {
                // On SUSPEND, a SuspendedWaiter select is given the segment and cell it now
                // occupies.
                result === ChannelSymbols.SUSPEND -> {
                    (select as? SuspendedWaiter<*>)?.prepareForSuspension(tail, i)
                }

                // the cell could not be used, try the next one
                result === ChannelSymbols.FAILED -> {
                    // The previous segment link is cleared only when the failed index lies below
                    // the current sender count.
                    if (curEnqIdx < instance.sendersCount()) tail.cleanPrev()
                    continue
                }

                // error throws IllegalStateException, because a select registration must never get
                // this marker.
                result === ChannelSymbols.SUSPEND_NO_WAITER -> error("unexpected")
                else -> {
                    // Any other result is a received value or marker and is handed to the select
                    // while registration is still in progress.
                    tail.cleanPrev()
                    select.selectDuringRegistration(result)
                }
            }
            break
        }
        // Unit satisfies the Function3 return type.
        return Unit
    }
}
