/*
 * Mutable reference to the Int `_cTFS` of an HCIServiceRequest_TripSearch receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CTFSProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_cTFS", "get_cTFS()I", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._cTFS
    /**
     * Any Number is accepted and truncated by toInt, e.g. 3.7 stores 3; null throws.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._cTFS = (value as Number).toInt()
    }
}
