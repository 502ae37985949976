/*
 * Reads and writes the Int _aSecOffsetR field of the receiver through a bound mutable property
 * reference; a receiver that is not an HCIJourneyStop fails the casts.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class ASecOffsetRProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    HCIJourneyStop::class.java,
    "_aSecOffsetR",
    "get_aSecOffsetR()I",
    0
) {
    public override fun `get`(): Int = (receiver as HCIJourneyStop)._aSecOffsetR

    /**
     * Accepts any Number and narrows it with toInt, so 2.9 is stored as 2; null fails the cast.
     */
    public override fun `set`(`value`: Any?) {
        (receiver as HCIJourneyStop)._aSecOffsetR = (`value` as Number).toInt()
    }
}
