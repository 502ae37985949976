/*
 * Exposes _bfAndroidStart of one HCIServiceRequest_BestPriceSearch as a mutable property reference
 * bound to that receiver.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidStartProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_bfAndroidStart", "get_bfAndroidStart()Ljava/lang/String;", 0) {
    /**
     * The receiver is cast on every call, so binding an object of another type fails only here or
     * in set.
     */
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._bfAndroidStart
    }

    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._bfAndroidStart = (value as String?)
    }
}
