/*
 * Bound read-write reference to `_bfIOSEnd` on an HCIServiceRequest_TripSearch receiver; get and
 * set both cast the receiver first.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfIOSEndProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_bfIOSEnd", "get_bfIOSEnd()Ljava/lang/String;", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._bfIOSEnd
    /**
     * Accepts null; other non-String types throw.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._bfIOSEnd = (value as String?)
    }
}
