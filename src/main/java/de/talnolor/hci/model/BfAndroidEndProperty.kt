/*
 * Bound, mutable property reference that reads and writes _bfAndroidEnd on the
 * HCIServiceRequest_BestPriceSearch passed in as instance.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidEndProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._bfAndroidEnd
    }

    /**
     * Null is stored as is; a value that is not a String throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._bfAndroidEnd = (value as String?)
    }
}
