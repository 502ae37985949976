/*
 * Wraps the nullable _aIconRX field of an HCIJourneyStop receiver as a bound mutable property
 * reference, whose get and set act directly on that stop.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class AIconRXProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    HCIJourneyStop::class.java,
    "_aIconRX",
    "get_aIconRX()Ljava/lang/Integer;",
    0
) {
    public override fun `get`(): Int? = (receiver as HCIJourneyStop)._aIconRX

    /**
     * Null is stored as is, because the field is Int?; any value that is not an Int fails the
     * cast.
     */
    public override fun `set`(`value`: Any?) {
        (receiver as HCIJourneyStop)._aIconRX = `value` as Int?
    }
}
