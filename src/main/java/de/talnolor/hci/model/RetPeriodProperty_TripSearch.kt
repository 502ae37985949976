/*
 * Mutable property reference to the Int `_retPeriod` of an HCIServiceRequest_TripSearch receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The descriptor `get_retPeriod()I` names a getter that returns a primitive int.
 */
internal class RetPeriodProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_retPeriod", "get_retPeriod()I", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._retPeriod
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._retPeriod = (value as Number).toInt()
    }
}
