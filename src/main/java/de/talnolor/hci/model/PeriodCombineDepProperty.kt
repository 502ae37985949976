/*
 * Exposes the boolean _periodCombineDep of one HCIServiceRequest_BestPriceSearch as a bound
 * mutable property reference.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PeriodCombineDepProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_periodCombineDep", "get_periodCombineDep()Z", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._periodCombineDep
    }

    /**
     * Only a non-null Boolean can be stored; null or any other type throws ClassCastException or
     * NullPointerException.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._periodCombineDep = (value as Boolean)
    }
}
