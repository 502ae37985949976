/*
 * Bound mutable property reference to the Int _dSecOffsetS field of an HCIJourneyStop receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class DSecOffsetSProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    HCIJourneyStop::class.java,
    "_dSecOffsetS",
    "get_dSecOffsetS()I",
    0
) {
    public override fun `get`(): Int = (receiver as HCIJourneyStop)._dSecOffsetS

    /**
     * Accepts any Number and narrows it with toInt; null or a non-Number fails the cast.
     */
    public override fun `set`(`value`: Any?) {
        (receiver as HCIJourneyStop)._dSecOffsetS = (`value` as Number).toInt()
    }
}
