/*
 * Gives get and set access to _aSecOffsetS on the HCIJourneyStop receiver through a bound mutable
 * property reference.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class ASecOffsetSProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    HCIJourneyStop::class.java,
    "_aSecOffsetS",
    "get_aSecOffsetS()I",
    0
) {
    public override fun `get`(): Int = (receiver as HCIJourneyStop)._aSecOffsetS

    /**
     * Narrows any Number with toInt, so 7L becomes 7 and a Long beyond Int range wraps around;
     * null fails the cast.
     */
    public override fun `set`(`value`: Any?) {
        (receiver as HCIJourneyStop)._aSecOffsetS = (`value` as Number).toInt()
    }
}
