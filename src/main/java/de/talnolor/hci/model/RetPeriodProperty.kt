/*
 * Bound mutable property reference that gets and sets the integer _retPeriod of an
 * HCIServiceRequest_BestPriceSearch.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPeriodProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_retPeriod", "get_retPeriod()I", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._retPeriod
    }

    /**
     * Any Number is truncated with toInt, so 3.5 stores 3; null throws.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._retPeriod = (value as Number).toInt()
    }
}
