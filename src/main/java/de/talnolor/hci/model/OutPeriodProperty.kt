/*
 * Bound mutable property reference that gets and sets the integer _outPeriod of an
 * HCIServiceRequest_BestPriceSearch.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OutPeriodProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_outPeriod", "get_outPeriod()I", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._outPeriod
    }

    /**
     * Any Number is truncated with toInt, so 7.8 stores 7; null throws.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._outPeriod = (value as Number).toInt()
    }
}
