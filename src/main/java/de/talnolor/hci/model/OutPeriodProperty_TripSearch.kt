/*
 * Mutable property reference to the Int `_outPeriod` of an HCIServiceRequest_TripSearch receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OutPeriodProperty_TripSearch(owner: Any?) : MutablePropertyReference0Impl(owner, HCIServiceRequest_TripSearch::class.java, "_outPeriod", "get_outPeriod()I", 0) {
    override fun get() = (this.receiver as HCIServiceRequest_TripSearch)._outPeriod
    /**
     * Takes any Number and truncates it with toInt, e.g. 5.9 stores 5; null throws.
     */
    override fun set(value: Any?) {
        (this.receiver as HCIServiceRequest_TripSearch)._outPeriod = (value as Number).toInt()
    }
}
