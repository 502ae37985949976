/*
 * Bound mutable property reference to the nullable _dIconRX field of an HCIJourneyStop receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class DIconRXProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    HCIJourneyStop::class.java,
    "_dIconRX",
    "get_dIconRX()Ljava/lang/Integer;",
    0
) {
    /**
     * Returns null when the stop holds no value for this field.
     */
    public override fun `get`(): Int? = (receiver as HCIJourneyStop)._dIconRX

    /**
     * Null is stored unchanged; any value that is not an Int fails the cast.
     */
    public override fun `set`(`value`: Any?) {
        (receiver as HCIJourneyStop)._dIconRX = `value` as Int?
    }
}
