/*
 * Mutable property reference bound to one HCIServiceRequest_BestPriceSearch, delegating get and
 * set to its _bfIOSEnd string.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIOSEndProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_bfIOSEnd", "get_bfIOSEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._bfIOSEnd
    }

    /**
     * Null is allowed; a value of any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._bfIOSEnd = (value as String?)
    }
}
