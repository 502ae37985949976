/*
 * Bound mutable property reference over the integer field _cTFS of an
 * HCIServiceRequest_BestPriceSearch.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CTFSProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_cTFS", "get_cTFS()I", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._cTFS
    }

    /**
     * Any Number is narrowed with toInt, so a Long of 5 stores 5; null throws.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._cTFS = (value as Number).toInt()
    }
}
