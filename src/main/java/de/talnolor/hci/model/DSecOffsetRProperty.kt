/*
 * Reads and writes _dSecOffsetR of the HCIJourneyStop receiver through a bound mutable property
 * reference; get returns a plain, non-null Int.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class DSecOffsetRProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    HCIJourneyStop::class.java,
    "_dSecOffsetR",
    "get_dSecOffsetR()I",
    0
) {
    public override fun `get`(): Int = (receiver as HCIJourneyStop)._dSecOffsetR

    /**
     * toInt narrows any Number, so 3.7 stores 3; null fails the cast.
     */
    public override fun `set`(`value`: Any?) {
        (receiver as HCIJourneyStop)._dSecOffsetR = (`value` as Number).toInt()
    }
}
