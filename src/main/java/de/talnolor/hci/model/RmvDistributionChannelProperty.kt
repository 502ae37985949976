/*
 * Mutable property reference bound to one HCIServiceRequest_BestPriceSearch, delegating reads and
 * writes to its _rmvDistributionChannel string.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvDistributionChannelProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_rmvDistributionChannel", "get_rmvDistributionChannel()Ljava/lang/String;", 0) {
    /**
     * The receiver is cast on each call, so an instance of another type throws here.
     */
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._rmvDistributionChannel
    }

    /**
     * Null is stored unchanged; a value that is not a String throws.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._rmvDistributionChannel = (value as String?)
    }
}
