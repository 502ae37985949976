/*
 * Bound mutable property reference over the integer field _cMZE of an
 * HCIServiceRequest_BestPriceSearch.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CMZEProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_cMZE", "get_cMZE()I", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._cMZE
    }

    /**
     * Any Number is accepted and truncated by toInt, so 2.9 stores 2; null throws.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._cMZE = (value as Number).toInt()
    }
}
