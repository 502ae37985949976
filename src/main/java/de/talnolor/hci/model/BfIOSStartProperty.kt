/*
 * Reads and writes _bfIOSStart on the bound HCIServiceRequest_BestPriceSearch through a mutable
 * property reference.
 */
package de.talnolor.hci.model

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIOSStartProperty(instance: Any?) : MutablePropertyReference0Impl(
        instance, HCIServiceRequest_BestPriceSearch::class.java, "_bfIOSStart", "get_bfIOSStart()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as HCIServiceRequest_BestPriceSearch)._bfIOSStart
    }

    /**
     * Null is stored unchanged, while a value that is not a String throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HCIServiceRequest_BestPriceSearch)._bfIOSStart = (value as String?)
    }
}
