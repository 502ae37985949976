/*
 * Mutable property reference bound to one HCIServiceRequest_BestPriceSearch, reading and writing
 * its boolean _einfachRaus.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class EinfachRausProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_einfachRaus", "get_einfachRaus()Z", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._einfachRaus
    }

    /**
     * The cast target is non-nullable, so null or a non-Boolean value throws.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._einfachRaus = (value as Boolean)
    }
}
